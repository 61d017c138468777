package com.drabevel.ganeshmandi.setting;

import android.view.View;

public final class SettingFragment$ShowDialogListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.a_2 dialog;

    public SettingFragment$ShowDialogListener(com.google.android.material.bottomsheet.a_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }

}
