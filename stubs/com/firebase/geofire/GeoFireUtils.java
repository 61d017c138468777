// Stand-in for GeoFire's GeoFireUtils, built on the first commit's geohash.GeoHashQuery; also called ye.y_2
// (v = getGeoHashQueryBounds, u = getDistanceBetween) and geo.Logger2.
package com.firebase.geofire;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import geohash.GeoHash;
import geohash.GeoHashQuery;

public final class GeoFireUtils {
    private static final double EARTH_MERIDIONAL_CIRCUMFERENCE = 40007860;
    private static final double METERS_PER_DEGREE_LATITUDE = 110574;
    private static final double EARTH_MEAN_RADIUS = (6378137.0 + 6356752.3) / 2;
    private static final int MAX_PRECISION_BITS = 22 * 5;

    private GeoFireUtils() {
    }

    // The geohash ranges that together cover the circle of the given radius (metres) around the centre:
    // the cell of the centre and of the eight points at the radius around it, at a precision that fits the radius.
    public static List<GeoQueryBounds> getGeoHashQueryBounds(GeoLocation center, double radius) {
        final int queryBits = Math.max(1, bitsForBoundingBox(center, radius));
        final int precision = (int) Math.ceil(queryBits / 5.0);
        final double latitudeDelta = radius / METERS_PER_DEGREE_LATITUDE;
        final double north = Math.min(90, center.latitude + latitudeDelta);
        final double south = Math.max(-90, center.latitude - latitudeDelta);
        final double longitudeDelta = Math.max(d4.a_2.a(radius, north), d4.a_2.a(radius, south));
        final Set<GeoHashQuery> queries = new LinkedHashSet<>();
        for (double latitude : new double[]{center.latitude, north, south}) {
            for (double longitude : new double[]{center.longitude, center.longitude - longitudeDelta,
                    center.longitude + longitudeDelta}) {
                queries.add(GeoHashQuery.fromGeoHash(
                        new GeoHash(latitude, wrapLongitude(longitude), precision), queryBits));
            }
        }
        // Duplicate cells collapse in the set, but unlike GeoFire, which joins ranges that touch
        // or overlap, every distinct cell range is returned as its own bound.
        final List<GeoQueryBounds> bounds = new ArrayList<>();
        for (GeoHashQuery query : queries) {
            bounds.add(new GeoQueryBounds(query.startValue, query.endValue));
        }
        return bounds;
    }

    public static List<GeoQueryBounds> v(GeoLocation center, double radius) {
        return getGeoHashQueryBounds(center, radius);
    }

    // getDistanceBetween: the great-circle distance in metres.
    public static double u(GeoLocation a, GeoLocation b) {
        final double latDelta = Math.toRadians(a.latitude - b.latitude);
        final double lngDelta = Math.toRadians(a.longitude - b.longitude);
        final double h = Math.sin(latDelta / 2) * Math.sin(latDelta / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(lngDelta / 2) * Math.sin(lngDelta / 2);
        return EARTH_MEAN_RADIUS * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static int bitsForBoundingBox(GeoLocation center, double size) {
        final double latitudeDelta = size / METERS_PER_DEGREE_LATITUDE;
        final double north = Math.min(90, center.latitude + latitudeDelta);
        final double south = Math.max(-90, center.latitude - latitudeDelta);
        final int bitsLatitude = (int) Math.floor(Math.min(
                Math.log(EARTH_MERIDIONAL_CIRCUMFERENCE / 2 / size) / Math.log(2), MAX_PRECISION_BITS)) * 2;
        final int bitsNorth = (int) Math.floor(GeoHashQuery.ZoomLevels.zoomForRadius(size, north)) * 2 - 1;
        final int bitsSouth = (int) Math.floor(GeoHashQuery.ZoomLevels.zoomForRadius(size, south)) * 2 - 1;
        return Math.min(bitsLatitude, Math.min(bitsNorth, bitsSouth));
    }

    private static double wrapLongitude(double longitude) {
        if (longitude >= -180 && longitude <= 180) {
            return longitude;
        }
        final double adjusted = longitude + 180;
        return adjusted > 0 ? (adjusted % 360.0) - 180 : 180 - (-adjusted % 360);
    }
}
