// Stand-in for GeoFire's GeoHash: the base32 geohash of a point at a number of characters (value), as read by geohash.GeoHashQuery.
package geohash;

public final class GeoHash {
    public final String value;

    /**
     * Nothing here checks the arguments, unlike GeoFire, which throws IllegalArgumentException for
     * invalid coordinates or precision; precision zero gives an empty hash.
     */
    public GeoHash(double latitude, double longitude, int precision) {
        final double[] longitudeRange = {-180, 180};
        final double[] latitudeRange = {-90, 90};
        final StringBuilder hash = new StringBuilder();
        for (int i = 0; i < precision; i++) {
            int charValue = 0;
            for (int j = 0; j < 5; j++) {
                final boolean even = (i * 5 + j) % 2 == 0;
                final double coordinate = even ? longitude : latitude;
                final double[] range = even ? longitudeRange : latitudeRange;
                final double mid = (range[0] + range[1]) / 2;
                if (coordinate > mid) {
                    charValue = (charValue << 1) + 1;
                    range[0] = mid;
                } else {
                    charValue = charValue << 1;
                    range[1] = mid;
                }
            }
            hash.append(j9.b_2.A(charValue));
        }
        this.value = hash.toString();
    }
}
