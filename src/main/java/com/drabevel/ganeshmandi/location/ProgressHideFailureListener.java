/*
 * Passed to e in SavedLocationAdapterListener.onLocationClicked; onFailure only hides the progress
 * bar that method showed, leaving no dialog or message.
 */
package com.drabevel.ganeshmandi.location;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class ProgressHideFailureListener implements OnFailureListener {
    public final SavedLocationAdapterListener owner;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        owner.fragment.progressBar.setVisibility(View.GONE);
    }

    public ProgressHideFailureListener(SavedLocationAdapterListener owner) {
        this.owner = owner;
    }
}
