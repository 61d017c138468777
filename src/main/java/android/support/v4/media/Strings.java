package android.support.v4.media;

/** A string helper that R8 outlined into this class. */
public final class Strings {

    private Strings() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
