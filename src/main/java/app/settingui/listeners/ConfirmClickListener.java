/*
 * On a tap, disables the given button, asks SettingFragment to open its photo picker for this
 * fragment, and then dismisses the bottom sheet. The button is not enabled again anywhere in this
 * class.
 */
package app.settingui.listeners;

import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class ConfirmClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final Button button;
    public final BottomSheetDialog sheet;

    public ConfirmClickListener(SettingFragment fragment, Button button, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.button = button;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        this.button.setEnabled(false);
        SettingFragment.showPhotoPickerDialog(this.fragment);
        this.sheet.dismiss();
    }
}
