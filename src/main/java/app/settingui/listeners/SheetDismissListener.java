/*
 * When its sheet is dismissed, clears isBusy and enables the save button and the bio edit view.
 * SheetCancelListener does the same on cancel, so the controls come back however the sheet closes.
 */
package app.settingui.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final SettingFragment fragment;
    public final Button button;
    public SheetDismissListener(SettingFragment frag, Button btnSave) {
        this.fragment = frag;
        this.button = btnSave;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.isBusy = false;
        this.button.setEnabled(true);
        this.fragment.bioEditView.setEnabled(true);
    }
}
