package textutils;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }
}
