/*
 * Logs the cancelled action's value, cast to String, at debug level under the SettingFragment tag.
 */
package app.settingui.listeners;

import android.util.Log;

import album.Action;

public final class CancelActionLogger implements Action {
    @Override
    public final void onAction(Object value) {
        String message = (String) value;
        Log.d("SettingFragment", "onAction: onCancel " + message);
    }
}
