// Stand-in for Firebase Performance's Utils under R8's name kc.k_2 (b = saturatedIntCast).
package kc;

public final class k_2 {
    public static int b(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
