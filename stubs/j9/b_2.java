// Stand-in for R8's merged static class j9.b_2 (library statics moved into one class):
// A = GeoFire's Base32Utils.valueToBase32Char.
package j9;

public final class b_2 {
    private b_2() {
    }

    public static char A(int value) {
        return "0123456789bcdefghjkmnpqrstuvwxyz".charAt(value);
    }
}
