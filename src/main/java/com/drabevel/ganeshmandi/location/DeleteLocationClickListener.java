/*
 * Handles the confirm dialog's delete choice: shows the progress bar, calls d on the tapped
 * location's reference, then hides the bar straight away, as nothing waits on d's result.
 */
package com.drabevel.ganeshmandi.location;

import android.content.DialogInterface;
import android.view.View;

public final class DeleteLocationClickListener implements DialogInterface.OnClickListener {
    public final CurrentLocationCheckListener state;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        state.owner.fragment.progressBar.setVisibility(View.VISIBLE);
        state.snapshot.d();
        state.owner.fragment.progressBar.setVisibility(View.GONE);
    }

    public DeleteLocationClickListener(CurrentLocationCheckListener state) {
        this.state = state;
    }
}
