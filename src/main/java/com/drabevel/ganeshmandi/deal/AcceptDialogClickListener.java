/*
 * Opens a bottom-sheet confirmation when the user accepts a deal and passes its widgets to the
 * other accept classes. A click disables both deal buttons, chooses buyer or seller wording from
 * the fragment's localized context, and attaches AcceptRadioChangeListener to the radio group,
 * AcceptSubmitListener to the confirm button and AcceptDismissListener to the sheet. Those
 * listeners, and the success and failure handlers, read this object's fields later, so it carries
 * the deal views and the order id through the whole accept flow.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;

import com.google.firebase.auth.FirebaseUser;

public final class AcceptDialogClickListener implements View.OnClickListener {

    public final DealFragment dealFragment;
    public final MaterialButton firstButton, secondButton;
    public final FirebaseUser session;
    public final ProgressBar progressBar;
    public final String orderId;
    /**
     * AcceptSuccessHandler hides the three info views and shows statusView with the result once
     * the write succeeds.
     */
    public final MaterialTextView infoView1, infoView2, infoView3, statusView;

    public AcceptDialogClickListener(DealFragment dealFragment, MaterialButton firstButton,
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
        // A fragment with no context cannot build the sheet, so the click is ignored and the
        // buttons keep their current state.
        if (dealFragment.getContext() == null) {
            return;
        }
        // Both buttons stay disabled while the sheet is open. AcceptDismissListener turns them
        // back on when the sheet closes, unless a write is still pending.
        firstButton.setEnabled(false);
        secondButton.setEnabled(false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(dealFragment.requireContext());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_deal_acceptance_confirmation);
        bottomSheetDialog.setOnDismissListener(new AcceptDismissListener(this));
        MaterialTextView materialTextView =
                bottomSheetDialog.findViewById(R.id.materialTextView_deal_acceptance_review);
        RadioGroup radioGroup =
                bottomSheetDialog.findViewById(R.id.radioGroup_deal_acceptance_review);
        RadioButton radioButton1 = bottomSheetDialog.findViewById(R.id.radio_button_y);
        RadioButton radioButton2 = bottomSheetDialog.findViewById(R.id.radio_button_n);
        Button confirmButton =
                bottomSheetDialog.findViewById(R.id.materialButton_deal_acceptance_confirmation);
        // The prompt depends on whether the signed-in user is the order's buyer or its seller. A
        // user who is neither gets no prompt text.
        if (session.getUserId().equals(dealFragment.order.getBuyerId())) {
            materialTextView.setText(dealFragment.localizedContext.getResources()
                    .getString(R.string.buyer_deal_confirmation));
        } else if (session.getUserId().equals(dealFragment.order.getSellerId())) {
            materialTextView.setText(dealFragment.localizedContext.getResources()
                    .getString(R.string.seller_deal_confirmation));
        }
        radioButton1.setText(dealFragment.localizedContext.getResources().getString(R.string.yes));
        radioButton2.setText(dealFragment.localizedContext.getResources().getString(R.string.no));
        confirmButton.setText(dealFragment.localizedContext.getResources().getString(R.string.confirm));
        // From here on, the confirm button's enabled state follows the chosen radio button.
        radioGroup.setOnCheckedChangeListener(new AcceptRadioChangeListener(confirmButton));
        confirmButton.setOnClickListener(new AcceptSubmitListener(this, radioButton1, radioButton2, confirmButton,
                bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
