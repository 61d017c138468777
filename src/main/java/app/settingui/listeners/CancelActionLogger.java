package app.settingui.listeners;

import android.util.Log;

import imagepicker.ImagePickerCallbackType;

public final class CancelActionLogger implements ImagePickerCallbackType {
    @Override
    public final void onAction(Object value) {
        String message = (String) value;
        Log.d("SettingFragment", "onAction: onCancel " + message);
    }
}
