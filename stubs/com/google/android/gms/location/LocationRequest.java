// Stand-in for Play services location's LocationRequest: holds the priority and intervals the app asks for
// (Q0 = setPriority, P0 = setInterval, O0 = setFastestInterval under R8's names).
package com.google.android.gms.location;

public class LocationRequest {
    int priority = 102;
    long interval = 3600000L;
    long fastestInterval = 600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Any priority is kept here; Play services throws on an unknown one.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest Q0(int priority) {
        return setPriority(priority);
    }

    public LocationRequest P0(long millis) {
        return setInterval(millis);
    }

    public LocationRequest O0(long millis) {
        return setFastestInterval(millis);
    }
}
