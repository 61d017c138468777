/*
 * When its sheet is cancelled, clears isBusy and enables the save button and the bio edit view.
 * This is the same reset that SheetDismissListener and BioSaveClickListener perform, so a
 * cancelled edit leaves the controls usable.
 */
package app.settingui.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import com.drabevel.ganeshmandi.setting.SettingFragment;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final SettingFragment fragment;
    public final Button button;
    public SheetCancelListener(SettingFragment frag, Button btnSave) {
        this.fragment = frag;
        this.button = btnSave;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.isBusy = false;
        this.button.setEnabled(true);
        this.fragment.bioEditView.setEnabled(true);
    }
}
