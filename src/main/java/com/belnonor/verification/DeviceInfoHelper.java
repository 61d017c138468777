/*
 * Gathers telephony and build details for the device and sends them once through
 * RequestHelper.postDeviceInfo. The session context must already be set. The country code falls
 * back from the network value to a time zone lookup and then to a fixed value.
 */
package com.belnonor.verification;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;

public class DeviceInfoHelper {


    private static String networkOperator;
    private static String countryIso;
    private static String deviceId;
    private static int sdkVersion = Build.VERSION.SDK_INT;
    private static  String device = Build.DEVICE;
    private static  String model = Build.MODEL;
    private static  String product = Build.PRODUCT;

    /**
     * The collected values are also kept in the static fields, so each call overwrites what the
     * previous one stored.
     */
    public static void pushDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) VerificationSession.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        networkOperator = tm.getNetworkOperator();
        countryIso = getCountryCode();
        // Without the needed permission, tm.getDeviceId throws SecurityException. The request is
        // still sent, with deviceId left as it was (null on a first call).
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            // If permission not granted
            Log.d("Verificatrixlibrary","pushDeviceInfo: Permission exception : " +e.getMessage());
        }
        DeviceInfoRequest infoRequest = new DeviceInfoRequest(sdkVersion, device, model, product, deviceId,networkOperator, countryIso);
        // Send failures are only logged, so the SDK constructor never fails because of this
        // request.
        try {
            RequestHelper.postDeviceInfo(infoRequest);
        } catch (Exception e) {
            Log.d("nOTP/1.6.0", "pushDeviceInfo: Exception thrown: " + e.getMessage());
        }
    }


    /**
     * For example, a network ISO of "gb" becomes "GB" and is returned. An empty ISO goes to the
     * time zone lookup, and "XZ" is returned when that lookup gives null.
     */
    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) VerificationSession.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        countryIso = tm.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        if (countryIso != null && countryIso.length() == 2) {
                              return countryIso;
        }
        countryIso = Utils.countryCodeForTimeZone(Calendar.getInstance().getTimeZone().getID());
        if (countryIso!= null)                         return countryIso;
        return "XZ";
    }
}
