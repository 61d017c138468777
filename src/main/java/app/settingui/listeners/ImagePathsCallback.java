package app.settingui.listeners;

import android.net.Uri;

import com.drabevel.ganeshmandi.setting.SettingFragment;

import java.io.File;
import java.util.ArrayList;

import imagepicker.ImagePickerCallbackType;
import imagepicker.PickedImage;

public final class ImagePathsCallback implements ImagePickerCallbackType {
    public final SettingFragment fragment;

    public ImagePathsCallback(SettingFragment frag) { this.fragment = frag; }

    @Override
    public final void onAction(Object o) {
        ArrayList<PickedImage> paths = (ArrayList<PickedImage>) o;
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i).path;
            SettingFragment attachedFragment = this.fragment;
            SettingFragment.uploadProfileImage(attachedFragment, Uri.fromFile(new File(path)));
        }
    }
}
