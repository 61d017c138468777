/*
 * Re-enables both buttons held by a CancelDialogClickListener when its dialog is dismissed, unless
 * the fragment's isBusy flag is set, in which case they stay disabled.
 */
package com.drabevel.ganeshmandi.deal;

import android.content.DialogInterface;

public final class ReEnableButtonsOnDismiss implements DialogInterface.OnDismissListener {

    public final CancelDialogClickListener listener;

    public ReEnableButtonsOnDismiss(CancelDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!listener.dealFragment.isBusy) {
            listener.firstButton.setEnabled(true);
            listener.secondButton.setEnabled(true);
        }
    }
}
