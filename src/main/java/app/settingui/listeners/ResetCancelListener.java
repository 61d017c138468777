/*
 * When its dialog is cancelled, clears the fragment's isBusy flag and enables
 * professionPreferenceEdit. ResetDismissListener applies the same reset when the dialog is
 * dismissed.
 */
package app.settingui.listeners;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class ResetCancelListener implements DialogInterface.OnCancelListener {
    public final SettingFragment fragment;
    public ResetCancelListener(SettingFragment frag) {
        this.fragment = frag;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.isBusy = false;
        this.fragment.professionPreferenceEdit.setEnabled(true);
    }
}
