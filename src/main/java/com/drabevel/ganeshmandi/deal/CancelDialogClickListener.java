/*
 * Opens the bottom sheet for cancelling a deal and wires up its six reason checkboxes. A click
 * disables both deal buttons and passes buyer or seller reason strings for the checkboxes to
 * z_2.i; checkbox 5 gets its text set directly. The confirm button starts disabled, and each
 * checkbox gets a listener built with that box first and the other five after it.
 * CancelSubmitListener receives the boxes, the confirm button and the sheet. It reaches the
 * fragment, the views and the order id through this object, as CancelSuccessHandler and
 * CancelFailureHandler also do.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.google.firebase.auth.FirebaseUser;

public final class CancelDialogClickListener implements View.OnClickListener {

    public final DealFragment dealFragment;
    public final MaterialButton firstButton, secondButton;
    public final FirebaseUser session;
    public final ProgressBar progressBar;
    public final String orderId;
    /**
     * CancelSuccessHandler hides infoView1 to infoView3 and shows statusView after a successful
     * cancellation.
     */
    public final MaterialTextView infoView1, infoView2, infoView3, statusView;

    public CancelDialogClickListener(DealFragment dealFragment, MaterialButton firstButton,
                                     MaterialButton secondButton, FirebaseUser session,
                                     ProgressBar progressBar, String orderId,
                                     MaterialTextView infoView1, MaterialTextView infoView2,
                                     MaterialTextView infoView3, MaterialTextView statusView) {
        this.dealFragment = dealFragment;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.session = session;
        this.progressBar = progressBar;
        this.orderId = orderId;
        this.infoView1 = infoView1;
        this.infoView2 = infoView2;
        this.infoView3 = infoView3;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View view) {
        CancelDialogClickListener cancelDialogClickListener = this;
        // Without a context the sheet cannot be built, so the click is ignored and the buttons
        // stay enabled.
        if (cancelDialogClickListener.dealFragment.getContext() == null) {
            return;
        }
        // Both buttons stay disabled while the sheet is open. The sheet's dismiss listener, set
        // below, is built from this object.
        cancelDialogClickListener.firstButton.setEnabled(false);
        cancelDialogClickListener.secondButton.setEnabled(false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(cancelDialogClickListener.dealFragment.requireContext());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_deal_cancellation_confirmation);
        bottomSheetDialog.setOnDismissListener(new ReEnableButtonsOnDismiss(cancelDialogClickListener));
        MaterialTextView materialTextView =
                bottomSheetDialog.findViewById(R.id.materialTextView_deal_cancellation_review);
        MaterialCheckBox checkBox1 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_1);
        MaterialCheckBox checkBox2 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_2);
        MaterialCheckBox checkBox3 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_3);
        MaterialCheckBox checkBox4 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_4);
        MaterialCheckBox checkBox5 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_5);
        MaterialCheckBox checkBox6 = bottomSheetDialog.findViewById(R.id.checkBox_cancel_reason_6);
        Button confirmButton =
                bottomSheetDialog.findViewById(R.id.materialButton_deal_cancellation_confirmation);
        m_2.j(cancelDialogClickListener.dealFragment.localizedContext,
                R.string.deal_cancel_reason_label, materialTextView);
        // Buyer and seller each get their own six reason strings, in the same positions. For a
        // user who is neither, the checkbox texts are left as the layout has them.
        if (cancelDialogClickListener.session.getUserId()
                .equals(cancelDialogClickListener.dealFragment.order.getBuyerId())) {
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason1_4_buyer, checkBox1);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason2_4_buyer, checkBox2);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason3_4_buyer, checkBox3);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason4_4_buyer, checkBox4);
            // Checkbox 5 reads its string straight from the localized resources instead of going
            // through z_2.i.
            checkBox5.setText(cancelDialogClickListener.dealFragment.localizedContext.getResources().getString(R.string.checkBoxCancelReason5_4_buyer));
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason6_4_buyer, checkBox6);
        } else if (cancelDialogClickListener.session.getUserId()
                .equals(cancelDialogClickListener.dealFragment.order.getSellerId())) {
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason1_4_seller, checkBox1);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason2_4_seller, checkBox2);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason3_4_seller, checkBox3);
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason4_4_seller, checkBox4);
            checkBox5.setText(cancelDialogClickListener.dealFragment.localizedContext.getResources().getString(R.string.checkBoxCancelReason5_4_seller));
            z_2.i(cancelDialogClickListener.dealFragment.localizedContext,
                    R.string.checkBoxCancelReason6_4_seller, checkBox6);
        }
        confirmButton.setText(cancelDialogClickListener.dealFragment.localizedContext.getResources()
                .getString(R.string.confirm));
        // No reason is ticked yet, so confirming stays blocked until a checkbox click enables the
        // button.
        confirmButton.setEnabled(false);
        // Each listener takes the clicked box first, then the other five in varying order, then
        // the confirm button. The option listeners shown here act on their first box and otherwise
        // only check whether any box is ticked, so the order of the last five does not change
        // their result.
        checkBox1.setOnClickListener(new SelectionGateClickListener(checkBox1, checkBox2, checkBox3,
                checkBox4, checkBox5, checkBox6, confirmButton));
        checkBox2.setOnClickListener(new SelectionGateClickListener2(checkBox2, checkBox1, checkBox3,
                checkBox4, checkBox5, checkBox6, confirmButton));
        checkBox3.setOnClickListener(new CancelReasonOption3Listener(checkBox3, checkBox2, checkBox1,
                checkBox4, checkBox5, checkBox6, confirmButton));
        checkBox4.setOnClickListener(new CancelReasonOption4Listener(checkBox4, checkBox2, checkBox3,
                checkBox1, checkBox5, checkBox6, confirmButton));
        checkBox5.setOnClickListener(new CancelReasonOption5Listener(checkBox5, checkBox2, checkBox3,
                checkBox4, checkBox1, checkBox6, confirmButton));
        checkBox6.setOnClickListener(new CancelReasonOption6Listener(checkBox6, checkBox2, checkBox3,
                checkBox4, checkBox1, checkBox5, confirmButton));
        // CancelSubmitListener checks the boxes again on click, so even an enabled button sends
        // nothing while all six boxes are unchecked.
        confirmButton.setOnClickListener(new CancelSubmitListener(cancelDialogClickListener, checkBox1,
                checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, confirmButton, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
