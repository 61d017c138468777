package text;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    public static String shorten(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }
}
