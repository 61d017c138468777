/*
 * When its dialog is dismissed, clears the fragment's isBusy flag and enables
 * professionPreferenceEdit. ResetCancelListener applies the same reset on cancel, so the control
 * is restored either way.
 */
package app.settingui.listeners;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class ResetDismissListener implements DialogInterface.OnDismissListener {
    public final SettingFragment fragment;
    public ResetDismissListener(SettingFragment frag) {
        this.fragment = frag;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.isBusy = false;
        this.fragment.professionPreferenceEdit.setEnabled(true);
    }
}
