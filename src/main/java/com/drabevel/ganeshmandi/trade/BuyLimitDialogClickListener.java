package com.drabevel.ganeshmandi.trade;

import android.content.DialogInterface;

// The OK of the alert that today's buy bids are used up: the dialog just closes.
public final class BuyLimitDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
