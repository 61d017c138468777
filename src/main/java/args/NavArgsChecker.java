package args;

import android.os.Bundle;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class NavArgsChecker {

    private NavArgsChecker() {
    }

    // The Safe Args check of a fragment argument.
    public static boolean containsArgument(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
