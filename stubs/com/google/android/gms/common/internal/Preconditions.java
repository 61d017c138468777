// Stand-in for Play services' Preconditions; also called z5.r_2, app.support.x_2, common.ConfigStore and config.ConfigStore.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {

    private Preconditions() {
    }

    /** checkNotEmpty */
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        return f(value);
    }

    /** checkNotEmpty, as config.ConfigStore in app.support.AppUtils */
    public static String requireNonEmpty(String value) {
        return f(value);
    }

    /** checkNotNull */
    public static <T> T i(T value) {
        return checkNotNull(value);
    }

    /** checkArgument with a message */
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotNull with a message */
    public static <T> T j(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
