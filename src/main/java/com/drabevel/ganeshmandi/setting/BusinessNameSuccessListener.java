package com.drabevel.ganeshmandi.setting;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BusinessNameSuccessListener implements OnSuccessListener {
    public final SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent;

    public BusinessNameSuccessListener(SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent) {
        this.parent = parent;
    }

    @Override
    public final void c(Object o) {
        com.google.firebase.firestore.DocumentReference result = (com.google.firebase.firestore.DocumentReference) o;
        // Show the new business name
        parent.outerBlock.outerListener.settingFragment.businessNameView.setText(parent.businessName);
        // Dismiss the dialog after a successful update
        parent.outerBlock.dialog.dismiss();
        // Hide the progress bar
        parent.outerBlock.outerListener.settingFragment.progressBar.setVisibility(View.GONE);
        // Re-enable the submit button (UI change)
        parent.outerBlock.submitButton.setEnabled(true);
        // Update the database asynchronously with the new Business Name
        parent.outerBlock.outerListener.settingFragment.database.a("businessmen")
                .z(parent.outerBlock.outerListener.settingFragment.livePrice.P0())
                .l("zenoraBusinessName", parent.businessName);
    }
}
