package com.drabevel.ganeshmandi.setting;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BusinessNameSuccessVoidListener implements OnSuccessListener {
    public final SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent;

    public BusinessNameSuccessVoidListener(SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent) {
        this.parent = parent;
    }

    @Override
    public final void c(Object o) {
        // Show the new business name
        parent.outerBlock.outerListener.settingFragment.businessNameView.setText(parent.businessName);

        // Close the dialog
        parent.outerBlock.dialog.dismiss();

        // Hide the progress bar UI and re-enable the submit button
        parent.outerBlock.outerListener.settingFragment.progressBar.setVisibility(View.GONE);
        parent.outerBlock.submitButton.setEnabled(true);

        // Save the new business name in the "businessmen" collection
        parent.outerBlock.outerListener
                .settingFragment
                .database
                .a("businessmen")
                .z(parent.outerBlock.outerListener.settingFragment.livePrice.P0())
                .l("zenoraBusinessName", parent.businessName);
    }
}
