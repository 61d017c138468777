/*
 * Receives the picked album files as an ArrayList of AlbumFile and passes each one's path, as a
 * file Uri, to SettingFragment.uploadProfileImage. An empty list uploads nothing, and several
 * files start one upload each.
 */
package app.settingui.listeners;

import android.net.Uri;

import com.drabevel.ganeshmandi.setting.SettingFragment;

import java.io.File;
import java.util.ArrayList;

import album.Action;
import album.AlbumFile;

public final class ImagePathsCallback implements Action {
    public final SettingFragment fragment;

    public ImagePathsCallback(SettingFragment frag) { this.fragment = frag; }

    @Override
    public final void onAction(Object o) {
        ArrayList<AlbumFile> paths = (ArrayList<AlbumFile>) o;
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i).path;
            SettingFragment attachedFragment = this.fragment;
            SettingFragment.uploadProfileImage(attachedFragment, Uri.fromFile(new File(path)));
        }
    }
}
