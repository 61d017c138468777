// Stand-in for the ads SDK's device info (sdkVersion = the platform's API level).
package ads.component;

import android.os.Build;

public final class DeviceInfo {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
