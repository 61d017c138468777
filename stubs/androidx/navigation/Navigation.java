// Stand-in for AndroidX Navigation's Navigation helper; also called navhelpers.NavigationLookup,
// support.NavigationHelper, a7.y_2 and navtools.NavigationFinder (f(View) and findController(View) =
// findNavController). Its body is the one app.support.AppUtils2 carries inlined.
package androidx.navigation;

import android.view.View;

import app.support.AppUtils2;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(View view) {
        return AppUtils2.findNavController(view);
    }

    public static NavController f(View view) {
        return findNavController(view);
    }

    public static NavController findController(View view) {
        return findNavController(view);
    }
}
