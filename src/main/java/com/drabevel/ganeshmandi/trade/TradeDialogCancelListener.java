/*
 * Dialog click listener whose onClick ignores both the dialog and the button pressed.
 */
package com.drabevel.ganeshmandi.trade;

import android.content.DialogInterface;

public final class TradeDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
