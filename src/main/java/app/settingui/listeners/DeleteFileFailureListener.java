/*
 * Handles a failed task tied to a local file. The file is removed if it still exists, then the
 * fragment is marked idle, its progress bar is hidden and its photo edit icon is enabled so the
 * user can try again.
 */
package app.settingui.listeners;

import android.view.View;

import com.drabevel.ganeshmandi.setting.SettingFragment;

import java.io.File;

import com.google.android.gms.tasks.OnFailureListener;

public final class DeleteFileFailureListener implements OnFailureListener {
    public final SettingFragment fragment;
    public final File file;

    public DeleteFileFailureListener(SettingFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onFailure(Exception e) {
        if (file.exists()) file.delete();
        this.fragment.isIdle = true;
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.editProfilePhotoIcon.setEnabled(true);
    }
}
