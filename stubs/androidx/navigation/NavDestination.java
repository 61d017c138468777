// Stand-in for AndroidX Navigation's NavDestination (a fragment destination of the graph); also called d1's destination
// with the id under its R8 name F. Holds the fragment class, the actions and the argument defaults from nav_graph.xml.
package androidx.navigation;

import android.os.Bundle;

import java.util.HashMap;

public class NavDestination {
    public final int id;
    public final int F;
    final String className;
    final HashMap<Integer, NavAction> actions = new HashMap<>();
    final Bundle defaultArguments = new Bundle();

    NavDestination(int id, String className) {
        this.id = id;
        this.F = id;
        this.className = className;
    }

    public final int getId() {
        return id;
    }

    /**
     * AndroidX has this on FragmentNavigator.Destination, not NavDestination.
     */
    public final String getClassName() {
        return className;
    }

    // An <action>: where it goes, and what it pops first.
    static final class NavAction {
        final int destinationId;
        final NavOptions navOptions;

        NavAction(int destinationId, NavOptions navOptions) {
            this.destinationId = destinationId;
            this.navOptions = navOptions;
        }
    }
}
