// Stand-in for AndroidX ContextCompat, over the platform Context; also called z.a_2, compat.ColorResources, colors.ColorResources,
// compat.ContextCompat, compat.PermissionCompat, compat.PermissionUtils and (getDrawable) resources.DrawableUtils.
// Api23Impl is also called z.a_2.d_2, ColorResources.ColorCompat/Resolver/Impl/ColorLookup, compat.ColorCompat.Resolver and
// ContextCompat.ColorCompat; Api21Impl is also called ColorResources.DrawableResources.
// Short names kept as called: a = checkSelfPermission, b = getColor, d = getDrawable, lock = sLock, Api23Impl.a = getColor.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {

    public static final Object lock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** checkSelfPermission under its short name. */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        return Api23Impl.getColor(context, id);
    }

    /** getColor under its short name. */
    public static int b(Context context, int id) {
        return getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return Api21Impl.getDrawable(context, id);
    }

    /** getDrawable under its short name. */
    public static Drawable d(Context context, int id) {
        return getDrawable(context, id);
    }

    public static class Api21Impl {

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }

    public static class Api23Impl {

        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }

        /** getColor under its short name. */
        public static int a(Context context, int id) {
            return getColor(context, id);
        }
    }
}
