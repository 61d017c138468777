package com.drabevel.ganeshmandi.setting;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class BusinessNameErrorListener implements OnFailureListener {

    public final SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent;

    public BusinessNameErrorListener(SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent) {
        this.parent = parent;
    }

    /**
     * Handles failure when updating business name, hides the progress bar,
     * and re-enables the submit button for new input.
     *
     * @param exception The failure exception
     */
    @Override
    public final void a(Exception exception) {
        // Hide the progress bar in the SettingFragment
        parent.outerBlock
                .outerListener
                .settingFragment.progressBar.setVisibility(View.GONE);

        // Re-enable the submit button in the outer dialog block
        parent.outerBlock
                .submitButton
                .setEnabled(true);
    }
}
