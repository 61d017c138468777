// Stand-in for the holder that AppUtils.isNullOrEmpty touches first (Guava Strings platform).
package strings;

public final class StringConfig {
    public static int mode;
}
