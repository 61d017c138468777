/*
 * Frees the setting screen after its bottom sheet is canceled: it clears isBusy and re-enables the
 * profile-photo icon and both buttons.
 */
package app.settingui.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class BottomSheetCancelListener implements DialogInterface.OnCancelListener {
    public final SettingFragment fragment;
    public final Button button;
    public final Button button2;

    public BottomSheetCancelListener(SettingFragment fragment, Button button, Button button2) {
        this.fragment = fragment;
        this.button = button;
        this.button2 = button2;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.isBusy = false;
        this.fragment.editProfilePhotoIcon.setEnabled(true);
        this.button.setEnabled(true);
        this.button2.setEnabled(true);
    }
}
