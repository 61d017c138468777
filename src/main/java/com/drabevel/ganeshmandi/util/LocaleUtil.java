/*
 * Builds a Context whose resources follow a given language code by copying the current
 * configuration and swapping its locale. Every alias method hands straight on to
 * getLocalizedContext, and getLocale reads the primary locale back from any context.
 */
package com.drabevel.ganeshmandi.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A Context whose resources speak the chosen app language (a code such as "hi"; "" keeps the default).
 * The screens call it under several names; they all hand on to getLocalizedContext.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static Context getLocalizedContext(Context context, String languageCode) {
        // The configuration is copied first, so the caller's own resources keep their locale and
        // only the returned context sees the change.
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        // createConfigurationContext makes a new context on each call and nothing is cached, so
        // callers that use it often should keep the result.
        return context.createConfigurationContext(configuration);
    }

    public static Context setLocale(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Context createLocalizedContext(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Context localize(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Context applyLanguage(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Context applyLocale(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Context wrapContext(Context context, String languageCode) {
        return getLocalizedContext(context, languageCode);
    }

    public static Locale getLocale(Context context) {
        // Index 0 is the highest-priority locale in the list; getLocales needs API level 24 or
        // later.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
