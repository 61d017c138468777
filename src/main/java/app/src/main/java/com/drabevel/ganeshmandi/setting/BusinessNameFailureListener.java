package com.drabevel.ganeshmandi.setting;

import android.view.View;

import g7.g_2;

public final class BusinessNameFailureListener implements g_2 {
    public final SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent;

    public BusinessNameFailureListener(SettingFragment$BusinessNameListener$SubmitListener$NameUpdate parent) {
        this.parent = parent;
    }

    @Override
    public final void a(Exception exception) {
        parent.outerBlock.outerListener.settingFragment.progressBar.setVisibility(View.GONE);
        parent.outerBlock.submitButton.setEnabled(true);
    }
}
