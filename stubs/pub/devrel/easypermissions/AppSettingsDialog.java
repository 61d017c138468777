// Stand-in for EasyPermissions' AppSettingsDialog: tells that permissions are missing and offers the app's settings
// screen; also called pub.devrel.easypermissions.a_2 (Builder a = build, b = show).
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public final class AppSettingsDialog {
    private final Fragment host;

    private AppSettingsDialog(Fragment host) {
        this.host = host;
    }

    /**
     * Shows the dialog directly and opens settings with plain startActivity; EasyPermissions goes
     * through a holder activity for result, so here the host gets no onActivityResult.
     */
    public void show() {
        final Context context = host.requireContext();
        new AlertDialog.Builder(context)
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions."
                        + " Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> host.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void b() {
        show();
    }

    public static final class Builder {
        private final Fragment host;

        public Builder(Fragment host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host);
        }

        public AppSettingsDialog a() {
            return build();
        }
    }
}
