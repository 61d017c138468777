// Stand-in for GeoFire's GeoUtils under R8's name d4.a_2 (a = distanceToLongitudeDegrees).
package d4;

public final class a_2 {
    private static final double EARTH_EQ_RADIUS = 6378137.0;
    private static final double EARTH_E2 = 0.00669447819799;

    private a_2() {
    }

    // The longitude degrees that span the given distance (metres) at the given latitude.
    public static double a(double distance, double latitude) {
        final double radians = Math.toRadians(latitude);
        final double metresPerDegree = Math.cos(radians) * EARTH_EQ_RADIUS * Math.PI / 180
                / Math.sqrt(1 - EARTH_E2 * Math.sin(radians) * Math.sin(radians));
        if (metresPerDegree < 1e-12) {
            return distance > 0 ? 360 : 0;
        }
        return Math.min(360, distance / metresPerDegree);
    }
}
