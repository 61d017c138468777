/*
 * appendScaled writes value times factor, then a separator, into the caller's builder. Each
 * argument check sets the bundle's class loader to the args class's loader before testing the key,
 * and the other three check names delegate to containsArgument.
 */
package navargs;

import android.os.Bundle;
import java.text.DecimalFormat;

/** Checks of navigation arguments and scaled amounts; also called args.NavArgsChecker,
 * bf.NavArgsChecker and formatting.AmountFormatter. */
public final class NavArgsChecker {

    private NavArgsChecker() {
    }

    public static void appendScaled(double value, double factor, DecimalFormat format, StringBuilder sb, String separator) {
        // For example, value 2.5, factor 100 and pattern "0" give "250", followed by the
        // separator.
        sb.append(format.format(value * factor)).append(separator);
    }

    // The Safe Args check of a fragment argument.
    public static boolean containsArgument(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean hasKey(Class<?> argsClass, Bundle bundle, String key) {
        return containsArgument(argsClass, bundle, key);
    }

    public static boolean hasArgument(Class<?> argsClass, Bundle bundle, String key) {
        return containsArgument(argsClass, bundle, key);
    }

    public static boolean containsKey(Class<?> argsClass, Bundle bundle, String key) {
        return containsArgument(argsClass, bundle, key);
    }
}
