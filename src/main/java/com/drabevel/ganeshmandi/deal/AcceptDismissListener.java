/*
 * Re-enables the two deal buttons when the acceptance sheet closes, but only if the fragment's
 * isBusy flag is false; while a write is pending, the result handlers set the buttons instead.
 */
package com.drabevel.ganeshmandi.deal;

import android.content.DialogInterface;

public final class AcceptDismissListener implements DialogInterface.OnDismissListener {

    public final AcceptDialogClickListener acceptListener;

    public AcceptDismissListener(AcceptDialogClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!acceptListener.dealFragment.isBusy) {
            acceptListener.firstButton.setEnabled(true);
            acceptListener.secondButton.setEnabled(true);
        }
    }
}
