// Stand-in for EasyPermissions (pub.devrel): checks the platform's grant state and asks through the fragment's
// requestPermissions; also called permissionutils.EasyPermissions, permissions.EasyPermissions, permissions.PermissionHelper
// and ei.b_2 (a = hasPermissions, b = onRequestPermissionsResult, c = requestPermissions, d = somePermissionPermanentlyDenied).
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EasyPermissions {

    private EasyPermissions() {
    }

    /**
     * What a screen hears back. The app implements it under several names for the same two slots
     * (granted: onPermissionsGranted / d / onRationaleDismissed; denied: onPermissionsDenied / f); each name hands on to the next.
     * Also called ei.b_2.a_2 and permissions.PermissionHelper.PermissionCallbacks.
     */
    public interface PermissionCallbacks {
        /**
         * Takes no request code or permission list, unlike EasyPermissions'
         * onPermissionsGranted(int, List).
         */
        default void onPermissionsGranted() {
            d();
        }

        default void d() {
            onRationaleDismissed();
        }

        default void onRationaleDismissed() {
        }

        default void onPermissionsDenied(int requestCode, List<String> perms) {
            f(requestCode, perms);
        }

        default void f(int requestCode, List<String> perms) {
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean a(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /**
     * The rationale is ignored: nothing is shown before asking, unlike EasyPermissions, which
     * shows a rationale dialog when the system says one should be shown.
     */
    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host.requireContext(), perms)) {
            final int[] granted = new int[perms.length];
            host.onRequestPermissionsResult(requestCode, perms, granted);
            return;
        }
        host.requestPermissions(perms, requestCode);
    }

    public static void c(Fragment host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted();
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    public static void b(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    // A permission is permanently denied when the system would no longer show a rationale for it.
    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean d(Fragment host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Only the receiver's own class is searched, not its superclasses as in EasyPermissions. A
        // method with parameters is not rejected up front; instead invoke throws
        // IllegalArgumentException, which the catch below does not take.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            final AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot run " + method.getName(), e);
                }
            }
        }
    }
}
