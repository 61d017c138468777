// Stand-in for AndroidX Navigation's NavController; also called d1.i_2, d1.NavController, app.ads.NavController,
// navigation.NavController, navigation.NavigationController and navigation.AppNavController.
// R8 names: f() getCurrentDestination, k(id, args, options) navigate, m(directions) navigate, n() navigateUp.
// It reads the graph (res/navigation: <fragment> destinations with <action> and <argument>), resolves an action on the
// current destination (or a destination id), pops up to an action's popUpTo, and has its Navigator (the NavHostFragment)
// show the destination's fragment. A deep link in the activity's intent (NavDeepLinkBuilder) is opened above the start.
package androidx.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigator field must be set before setGraph or any navigate, which call it unchecked;
 * AndroidX picks a navigator per destination type from its provider and needs none set by hand.
 */
public class NavController {
    static final String KEY_DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
    static final String KEY_DEEP_LINK_EXTRAS = "android-support-nav:controller:deepLinkExtras";

    private final Context context;
    public final BackQueue backQueue = new BackQueue();
    public final CopyOnWriteArrayList<OnDestinationChangedListener> onDestinationChangedListeners = new CopyOnWriteArrayList<>();
    public Navigator navigator;
    private final HashMap<Integer, NavDestination> destinations = new HashMap<>();
    private int startDestination;

    public NavController(Context context) {
        this.context = context;
    }

    // Reads the graph, shows its start destination, then a deep link the activity was started with.
    public void setGraph(int graphResId) {
        readGraph(graphResId);
        navigate(startDestination, null, null);
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        Intent intent = c instanceof Activity ? ((Activity) c).getIntent() : null;
        int[] deepLinkIds = intent == null ? null : intent.getIntArrayExtra(KEY_DEEP_LINK_IDS);
        if (deepLinkIds != null) {
            for (int id : deepLinkIds) {
                // Each deep-link id goes through navigate, so it is first matched against the
                // current destination's actions; AndroidX treats these ids only as destinations.
                navigate(id, intent.getBundleExtra(KEY_DEEP_LINK_EXTRAS), null);
            }
        }
    }

    public NavDestination getCurrentDestination() {
        return backQueue.isEmpty() ? null : backQueue.last().destination;
    }

    public final NavDestination f() {
        return getCurrentDestination();
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments(), null);
    }

    public final void m(NavDirections directions) {
        navigate(directions);
    }

    public final void k(int resId, Bundle args, NavOptions navOptions) {
        navigate(resId, args, navOptions);
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        NavDestination current = getCurrentDestination();
        NavDestination.NavAction action = current == null ? null : current.actions.get(resId);
        int destId = resId;
        NavOptions options = navOptions;
        if (action != null) {
            destId = action.destinationId;
            if (options == null) {
                options = action.navOptions;
            }
        }
        NavDestination node = destinations.get(destId);
        if (node == null) {
            // AndroidX throws here; the stand-in stays where it is, so that screens whose destinations are not in
            // the graph yet leave the app running.
            Log.w("NavController", "Navigation action/destination " + name(resId)
                    + " cannot be found from the current destination " + (current == null ? null : name(current.id)));
            return;
        }
        NavBackStackEntry oldTop = backQueue.isEmpty() ? null : backQueue.last();
        ArrayList<NavBackStackEntry> popped = new ArrayList<>();
        if (options != null && options.popUpTo != 0 && contains(options.popUpTo)) {
            while (backQueue.last().destination.id != options.popUpTo) {
                popped.add(backQueue.remove(backQueue.size() - 1));
            }
            if (options.popUpToInclusive) {
                popped.add(backQueue.remove(backQueue.size() - 1));
            }
        }
        if (options != null && options.singleTop && !backQueue.isEmpty() && backQueue.last().destination.id == destId) {
            popped.add(backQueue.remove(backQueue.size() - 1));
        }
        for (NavBackStackEntry entry : popped) {
            navigator.remove(entry);
        }
        if (oldTop != null && !popped.contains(oldTop)) {
            navigator.hide(oldTop);
        }
        Bundle arguments = new Bundle(node.defaultArguments);
        if (args != null) {
            arguments.putAll(args);
        }
        NavBackStackEntry entry = new NavBackStackEntry(node, arguments);
        backQueue.add(entry);
        navigator.show(entry);
        dispatchOnDestinationChanged();
    }

    public boolean navigateUp() {
        if (backQueue.size() <= 1) {
            return false;
        }
        navigator.remove(backQueue.remove(backQueue.size() - 1));
        navigator.show(backQueue.last());
        dispatchOnDestinationChanged();
        return true;
    }

    public final boolean n() {
        return navigateUp();
    }

    public final int getStartDestination() {
        return startDestination;
    }

    private boolean contains(int destinationId) {
        for (NavBackStackEntry entry : backQueue) {
            if (entry.destination.id == destinationId) {
                return true;
            }
        }
        return false;
    }

    private void dispatchOnDestinationChanged() {
        NavDestination destination = getCurrentDestination();
        for (OnDestinationChangedListener listener : onDestinationChangedListeners) {
            listener.onDestinationChanged(this, destination);
        }
    }

    private String name(int resId) {
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (RuntimeException e) {
            return String.valueOf(resId);
        }
    }

    private void readGraph(int graphResId) {
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            NavDestination destination = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    // A nested navigation element only overwrites startDestination here; AndroidX
                    // builds it as a nested graph with its own start.
                    case "navigation":
                        startDestination = reference(parser, "startDestination");
                        break;
                    case "fragment":
                        destination = new NavDestination(reference(parser, "id"), value(parser, "name"));
                        destinations.put(destination.id, destination);
                        break;
                    case "action":
                        // Only destination, popUpTo and popUpToInclusive are read from an action,
                        // so singleTop is always false and app:launchSingleTop, animations and
                        // action argument defaults are ignored; AndroidX reads them.
                        destination.actions.put(reference(parser, "id"), new NavDestination.NavAction(reference(parser, "destination"),
                                new NavOptions(reference(parser, "popUpTo"), "true".equals(value(parser, "popUpToInclusive")), false)));
                        break;
                    case "argument":
                        putDefault(destination.defaultArguments, value(parser, "name"), value(parser, "argType"), value(parser, "defaultValue"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the navigation graph " + name(graphResId), e);
        }
    }

    private static void putDefault(Bundle bundle, String name, String type, String value) {
        if (value == null) {
            return;
        }
        boolean isNull = value.equals("@null") || value.equals("@0");
        switch (type == null ? "string" : type) {
            case "integer":
            case "reference":
                bundle.putInt(name, Integer.decode(value.replace("@", "")));
                break;
            case "boolean":
                bundle.putBoolean(name, Boolean.parseBoolean(value));
                break;
            case "long":
                bundle.putLong(name, Long.parseLong(value.replace("L", "")));
                break;
            case "float":
                bundle.putFloat(name, Float.parseFloat(value));
                break;
            default:
                bundle.putString(name, isNull ? null : value);
                break;
        }
    }

    private static String value(XmlResourceParser parser, String attribute) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (attribute.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static int reference(XmlResourceParser parser, String attribute) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (attribute.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    // The back stack (Kotlin's ArrayDeque in AndroidX), with last().
    public static final class BackQueue extends ArrayList<NavBackStackEntry> {
        /**
         * On an empty list this throws IndexOutOfBoundsException, where Kotlin's ArrayDeque.last()
         * throws NoSuchElementException.
         */
        public NavBackStackEntry last() {
            return get(size() - 1);
        }
    }

    // Called after each change of the current destination (2 arguments, as MainActivity calls it).
    public interface OnDestinationChangedListener {
        /**
         * AndroidX's listener also receives the destination's arguments as a third Bundle
         * parameter.
         */
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    // Shows the fragments of the back stack (the NavHostFragment).
    public interface Navigator {
        void show(NavBackStackEntry entry);

        void hide(NavBackStackEntry entry);

        void remove(NavBackStackEntry entry);
    }
}
