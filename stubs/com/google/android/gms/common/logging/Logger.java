// Stand-in for Play services' Logger (a tag plus category prefixes); also called logging.TaggedLogger and common.ComponentLogger.
package com.google.android.gms.common.logging;

public final class Logger {
    public final String tag;
    public final String[] categories;

    public Logger(String tag, String... categories) {
        this.tag = tag;
        this.categories = categories;
    }
}
