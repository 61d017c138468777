// Stand-in for the ads SDK's copy of media3's Util.formatInvariant (String.format in the US locale).
package ads.component;

import java.util.Locale;

public final class TextFormat {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
