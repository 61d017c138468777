/*
 * Restores the screen after the acceptance write fails: it clears isBusy, closes the sheet,
 * enables the confirm and deal buttons and hides the progress bar, so the user can try again.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class AcceptFailureHandler implements OnFailureListener {

    public final AcceptSubmitListener submitListener;

    public AcceptFailureHandler(AcceptSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        // isBusy is cleared before dismiss, so the flag is already false when
        // AcceptDismissListener runs.
        submitListener.acceptListener.dealFragment.isBusy = false;
        submitListener.dialog.dismiss();
        submitListener.confirmButton.setEnabled(true);
        submitListener.acceptListener.firstButton.setEnabled(true);
        submitListener.acceptListener.secondButton.setEnabled(true);
        submitListener.acceptListener.progressBar.setVisibility(View.GONE);
    }
}
