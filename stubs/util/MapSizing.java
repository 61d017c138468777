// Stand-in for Dagger's DaggerCollections.calculateHashMapCapacity in Google Mobile Ads.
package util;

public final class MapSizing {
    public static int capacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
