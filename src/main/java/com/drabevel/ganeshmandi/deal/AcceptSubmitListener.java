/*
 * Sends the user's acceptance of the order once "yes" is confirmed. It sets the fragment's isBusy
 * flag, shows progress and picks the buyer or seller status field. It then starts the order update
 * with AcceptSuccessHandler and AcceptFailureHandler, and each handler receives this object so it
 * can reach the sheet and the deal views.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.model.Order;

public final class AcceptSubmitListener implements View.OnClickListener {

    public final AcceptDialogClickListener acceptListener;
    public final RadioButton yesRadio, noRadio;
    public final Button confirmButton;
    public final BottomSheetDialog dialog;

    public AcceptSubmitListener(AcceptDialogClickListener acceptListener, RadioButton yesRadio,
                                RadioButton noRadio, Button confirmButton, BottomSheetDialog dialog) {
        this.acceptListener = acceptListener;
        this.yesRadio = yesRadio;
        this.noRadio = noRadio;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // This check works beside the radio listener: the click does nothing unless "yes" is
        // checked and "no" is not.
        if (!yesRadio.isChecked() || noRadio.isChecked()) {
            return;
        }
        // isBusy stops AcceptDismissListener from re-enabling the deal buttons while the write is
        // pending. Both result handlers clear it.
        acceptListener.dealFragment.isBusy = true;
        confirmButton.setEnabled(false);
        acceptListener.progressBar.setVisibility(View.VISIBLE);
        int statusValue;
        String statusField;
        // Any user who is not the buyer is written under sellerStatus with SELLER_ACCEPTED.
        if (acceptListener.session.getUserId()
                .equals(acceptListener.dealFragment.order.getBuyerId())) {
            statusValue = Order.BUYER_ACCEPTED;
            statusField = "buyerStatus";
        } else {
            statusValue = Order.SELLER_ACCEPTED;
            statusField = "sellerStatus";
        }
        // Marks this side's status on the order as accepted.
        acceptListener.dealFragment.firestore.a("orders")
                .z(acceptListener.orderId)
                .l(statusField, statusValue)
                .g(new AcceptSuccessHandler(this))
                .e(new AcceptFailureHandler(this));
    }
}
