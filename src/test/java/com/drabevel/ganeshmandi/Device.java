package com.drabevel.ganeshmandi;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.belnonor.verification.server.FlashCallServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * The phone's own part of the device under Robolectric: with -Dlocation=lat,lng the location is switched on,
 * allowed to the app and set as the last known fix of the GPS and network providers.
 * The launcher and the tests call install() once the application exists.
 */
public final class Device {

    private Device() {
    }

    public static void install() {
        // The phone setup and WhatsApp are installed even when no location is given.
        installPhone();
        // WhatsApp is on the phone, so a share to it is an activity the app starts (the launcher prints it).
        final PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        final String value = System.getProperty("location", "").trim();
        // Without the property, location is left as Robolectric has it: no permission and no fix.
        if (value.isEmpty()) {
            return;
        }
        // The value must be "lat,lng", for example -Dlocation=12.5,77.6. Without a comma the [1]
        // index throws, and a value that is not a number throws NumberFormatException.
        final String[] latLng = value.split(",");
        final Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final ShadowLocationManager locationManager =
                Shadows.shadowOf((LocationManager) application.getSystemService(LocationManager.class));
        // Both providers get the same fix, so the app finds it whichever provider it asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            final Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            // The accuracy is in metres. The fix is stamped with the time of install.
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            locationManager.setProviderEnabled(provider, true);
            locationManager.setLastKnownLocation(provider, location);
        }
    }

    // The phone part of the flash-call verification (WelcomeFragment): the six phone permissions, a network country,
    // a signed package, and the verification server stand-in, which rings this phone.
    public static void installPhone() {
        final Application application = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        Shadows.shadowOf(application.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        // The package gets one signature, so code that reads the app's signatures finds one.
        Shadows.shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).signatures =
                new Signature[]{new Signature("3082030d308201f5a00302010202")};
        // each test is a new install, while Robolectric keeps static fields: the SDK's receiver is not registered yet
        ReflectionHelpers.callStaticMethod(Device.class.getClassLoader(), "com.belnonor.verification.SdkInitializer",
                "setRegistered", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        try {
            FlashCallServer.start(application);
        } catch (IOException | InterruptedException e) {
            // A failed start is rethrown unchecked, so install() keeps a plain signature and the
            // setup stops at once.
            throw new IllegalStateException("Cannot start the flash-call server stand-in", e);
        }
    }
}
