// Stand-in for Play services location's LocationResult: the fixes of one update (y = the list under R8's name).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> y;

    LocationResult(List<Location> locations) {
        this.y = locations;
    }

    public List<Location> getLocations() {
        return y;
    }
}
