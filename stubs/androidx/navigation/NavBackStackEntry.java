// Stand-in for AndroidX Navigation's NavBackStackEntry: a destination on the back stack with its arguments.
package androidx.navigation;

import android.os.Bundle;

/**
 * AndroidX's entry is also a LifecycleOwner, ViewModelStoreOwner and SavedStateRegistryOwner; this
 * one is none of them.
 */
public final class NavBackStackEntry {
    public final NavDestination destination;
    final Bundle arguments;

    NavBackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
