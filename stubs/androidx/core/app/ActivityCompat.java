// Stand-in for AndroidX ActivityCompat, over the platform Activity; also called navController.PermissionRequester.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
