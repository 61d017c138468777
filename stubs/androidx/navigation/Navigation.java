// Stand-in for AndroidX Navigation's Navigation helper; also called navhelpers.NavigationLookup and
// support.NavigationHelper. Its body is the one app.support.AppUtils2 carries inlined.
package androidx.navigation;

import android.view.View;

import app.support.AppUtils2;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(View view) {
        return AppUtils2.findNavController(view);
    }
}
