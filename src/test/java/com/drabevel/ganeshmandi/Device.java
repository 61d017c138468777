package com.drabevel.ganeshmandi;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The phone's own part of the device under Robolectric: with -Dlocation=lat,lng the location is switched on,
 * allowed to the app and set as the last known fix of the GPS and network providers.
 * The launcher and the tests call install() once the application exists.
 */
public final class Device {

    private Device() {
    }

    public static void install() {
        final String value = System.getProperty("location", "").trim();
        if (value.isEmpty()) {
            return;
        }
        final String[] latLng = value.split(",");
        final Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final ShadowLocationManager locationManager =
                Shadows.shadowOf((LocationManager) application.getSystemService(LocationManager.class));
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            final Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            locationManager.setProviderEnabled(provider, true);
            locationManager.setLastKnownLocation(provider, location);
        }
    }
}
