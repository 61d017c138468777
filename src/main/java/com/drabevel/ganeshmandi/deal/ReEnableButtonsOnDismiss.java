package com.drabevel.ganeshmandi.deal;

import android.content.DialogInterface;

public final class ReEnableButtonsOnDismiss implements DialogInterface.OnDismissListener {

    public final CancelDialogClickListener listener;

    public ReEnableButtonsOnDismiss(CancelDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!listener.fragment.isBusy) {
            listener.cancelButton.setEnabled(true);
            listener.claimButton.setEnabled(true);
        }
    }
}
