// Stand-in for Play services' helper that names the package holding the app's resources (the app's own package).
package app.support;

import android.content.Context;

public final class ResourcePackages {
    public static String forContext(Context context) {
        return context.getPackageName();
    }
}
