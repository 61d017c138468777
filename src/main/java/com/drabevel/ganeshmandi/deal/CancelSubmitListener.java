/*
 * Sends the cancellation once at least one reason is ticked. It sets the fragment's isBusy flag,
 * disables the confirm button, shows progress and picks the buyer or seller status field. It then
 * starts the order update with CancelSuccessHandler and CancelFailureHandler, each given this
 * object to reach the sheet and the deal views. The ticked reasons only gate the click: no
 * checkbox state appears among the values written.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.model.Order;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CancelSubmitListener implements View.OnClickListener {

    public final CancelDialogClickListener cancelListener;
    public final MaterialCheckBox option1, option2, option3, option4, option5, option6;
    public final Button confirmButton;
    public final BottomSheetDialog dialog;

    public CancelSubmitListener(CancelDialogClickListener cancelListener, MaterialCheckBox option1,
                                MaterialCheckBox option2, MaterialCheckBox option3, MaterialCheckBox option4,
                                MaterialCheckBox option5, MaterialCheckBox option6, Button confirmButton,
                                BottomSheetDialog dialog) {
        this.cancelListener = cancelListener;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // All six boxes are checked again here, apart from whatever button state the option
        // listeners keep. With none ticked, the click does nothing.
        if (option1.isChecked() || option2.isChecked() || option3.isChecked() || option4.isChecked()
                || option5.isChecked() || option6.isChecked()) {
            // isBusy marks the write as pending; both result handlers clear it.
            cancelListener.dealFragment.isBusy = true;
            confirmButton.setEnabled(false);
            cancelListener.progressBar.setVisibility(View.VISIBLE);
            int statusValue;
            String statusField;
            // Any user who is not the buyer is written under sellerStatus with SELLER_REJECTED.
            if (cancelListener.session.getUserId()
                    .equals(cancelListener.dealFragment.order.getBuyerId())) {
                statusValue = Order.BUYER_REJECTED;
                statusField = "buyerStatus";
            } else {
                statusValue = Order.SELLER_REJECTED;
                statusField = "sellerStatus";
            }
            // Marks this side's status as rejected and the whole order as cancelled.
            cancelListener.dealFragment.firestore.a("orders")
                    .z(cancelListener.orderId)
                    .l(statusField, statusValue, "status", Order.CANCELLED)
                    .g(new CancelSuccessHandler(this))
                    .e(new CancelFailureHandler(this));
        }
    }
}
