// Stand-in for GeoFire's GeoQueryBounds (one geohash range to query); also called b4.b_2 (a = startHash, b = endHash)
// and geohash.GeoQueryBounds.
package com.firebase.geofire;

public final class GeoQueryBounds {
    public final String startHash;
    public final String endHash;
    public final String a;
    public final String b;

    public GeoQueryBounds(String startHash, String endHash) {
        this.startHash = startHash;
        this.endHash = endHash;
        this.a = startHash;
        this.b = endHash;
    }
}
