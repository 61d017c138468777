/*
 * Handles a failed business-name update by hiding the settings screen's progress bar and
 * re-enabling the dialog's submit button, leaving the dialog open.
 */
package com.drabevel.ganeshmandi.setting;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class BusinessNameFailureListener implements OnFailureListener {
    public final SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent;

    public BusinessNameFailureListener(SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent) {
        this.parent = parent;
    }

    @Override
    public final void a(Exception exception) {
        parent.outerBlock.outerListener.settingFragment.progressBar.setVisibility(View.GONE);
        // Re-enabling the button lets the user submit again.
        parent.outerBlock.submitButton.setEnabled(true);
    }
}
