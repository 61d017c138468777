package geohash;

import common.TextUtils2;

import androidx.appcompat.widget.w0_2;

/**
 * A range of geohash strings, from startValue up to endValue.
 */
public final class GeoHashQuery {

    /**
     * The starting GeoHash.
     */
    public final String startValue;

    /**
     * The ending GeoHash.
     */
    public final String endValue;

    /**
     * Builds the query that covers every geohash sharing the leading bits of
     * the given geohash.
     *
     * @param geoHash The geohash to take the prefix from
     * @param precision The number of significant bits
     * @return the query for that prefix
     */
    public static GeoHashQuery fromGeoHash(GeoHash geoHash, int precision) {
        String geoHashValue = geoHash.value;
        // At 5 bits per character, precision 12 needs ceil(12 / 5.0) = 3 characters.
        int geoHashValueSize = (int) Math.ceil((double) precision / 5.0);
        // A geohash shorter than the needed prefix matches everything that starts with it.
        if (geoHashValue.length() < geoHashValueSize) {
            return new GeoHashQuery(geoHashValue, w0_2.k(geoHashValue, "~"));
        }
        String hashValuePrefix = geoHashValue.substring(0, geoHashValueSize);
        String startValue = TextUtils2.c(hashValuePrefix, 1, 0);
        char lastChar = hashValuePrefix.charAt(hashValuePrefix.length() - 1);
        int lastCharValue = "0123456789bcdefghjkmnpqrstuvwxyz".indexOf(lastChar);
        // Only the geohash base32 alphabet, which has no a, i, l or o, is accepted. Any other
        // character throws IllegalArgumentException.
        if (lastCharValue == -1) {
            throw new IllegalArgumentException("Not a valid base32 char: " + lastChar);
        }
        int significantCharBits =
                precision - startValue.length() * 5;
        int nonSignificantCharBits =
                5 - significantCharBits;
        // Clears the ignored low bits. With 3 ignored bits, 'e' (13) becomes 8, and nextValue
        // becomes 8 + 8 = 16.
        int lastValue = (lastCharValue >> nonSignificantCharBits) << nonSignificantCharBits;
        int nextValue = (1 << nonSignificantCharBits) + lastValue;
        String startLastChar = TextUtils2.g(startValue).append(j9.b_2.A(lastValue)).toString();
        // Past the last base32 value the range runs to the end of the prefix.
        String endLastChar = nextValue > 31 ? w0_2.k(startValue, "~") : TextUtils2.g(startValue).append(j9.b_2.A(nextValue)).toString();
        return new GeoHashQuery(startLastChar, endLastChar);
    }

    /**
     * Computes a zoom level from a span of degrees.
     */
    public static final class ZoomLevels {

        /**
         * Returns the zoom level for the degree span computed from the given
         * values, at least 1.0.
         */
        public static double zoomForRadius(double lat, double lng) {
            // A zero span returns 1.0. For a span of 45, log2(360 / 45) = 3, and a span over 360
            // gives a negative log that is raised to 1.0.
            double degreesLatitude = d4.a_2.a(lat, lng);

            double absDegreesLatitude = Math.abs(degreesLatitude);

            if (absDegreesLatitude > 0.0) {
                double zoomLevel = Math.max(1.0, Math.log(360.0 / degreesLatitude) / Math.log(2.0));
                return zoomLevel;
            } else {
                return 1.0;
            }
        }
    }

    public GeoHashQuery(String startValue, String endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * Compares strings lexicographically. True only when other starts before this start, ends at
     * or after this start, and ends before this end.
     */
    public final boolean overlaps(GeoHashQuery other) {
        return (other.endValue.compareTo(this.startValue) >= 0)
                && (other.startValue.compareTo(this.startValue) < 0)
                && (other.endValue.compareTo(this.endValue) < 0);
    }

    public final boolean contains(GeoHashQuery other) {
        return (other.startValue.compareTo(this.startValue) <= 0)
                && (other.endValue.compareTo(this.endValue) >= 0);
    }

    @Override
    public final String toString() {
        return "GeoHashQuery{"
                + "startValue='" + startValue + '\''
                + ", endValue='" + endValue + '\''
                + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GeoHashQuery that = (GeoHashQuery) o;

        if (!endValue.equals(that.endValue)) {
            return false;
        }
        if (!startValue.equals(that.startValue)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = startValue.hashCode();
        result = 31 * result + endValue.hashCode();
        return result;
    }
}
