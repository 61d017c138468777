// Stand-in for Play services location's LocationCallback; also called location.LocationUpdateCallback.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
