/*
 * Restores the deal screen after the cancellation write fails: it clears isBusy, closes the sheet,
 * enables the confirm and deal buttons and hides the progress bar, so the user can try again.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class CancelFailureHandler implements OnFailureListener {

    public final CancelSubmitListener submitListener;

    public CancelFailureHandler(CancelSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onFailure(Exception exc) {
        // isBusy is cleared first, so the flag is false by the time the sheet's dismiss listener
        // runs.
        submitListener.cancelListener.dealFragment.isBusy = false;
        submitListener.dialog.dismiss();
        submitListener.confirmButton.setEnabled(true);
        submitListener.cancelListener.firstButton.setEnabled(true);
        submitListener.cancelListener.secondButton.setEnabled(true);
        submitListener.cancelListener.progressBar.setVisibility(View.GONE);
    }
}
