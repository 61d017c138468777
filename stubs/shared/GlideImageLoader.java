// Stand-in for a class into which R8 merged Kotlin helpers (the decompiler named it GlideImageLoader): Intrinsics'
// checkNotNullParameter / checkNotNullExpressionValue, and ResultKt.createFailure; also Intrinsics.areEqual and CharsKt.checkRadix
// (read by app.support.AppUtils).
package shared;

import results.ResultHelper;

public final class GlideImageLoader {

    public static void requireNonNullArg(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireNonNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static Object createFailure(Throwable exception) {
        return new ResultHelper.Failure(exception);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
