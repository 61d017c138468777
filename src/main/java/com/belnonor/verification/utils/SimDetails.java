/*
 * Reads SIM and subscription state through the Android SubscriptionManager and keeps a random
 * identifier for each install. Each subscription method checks READ_PHONE_STATE first. When the
 * permission is missing, it asks for it by casting the Context to an Activity and returns a
 * fallback at once, so the caller must call again after the user answers. getSimSerialNumbers
 * builds on getActiveSubscriptions and also reads slots 0 and 1 directly. getUniqueId shares no
 * state with the rest and keeps its value in shared preferences.
 */
package com.belnonor.verification.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class SimDetails {

    /**
     * The system service lookup can yield null, and only getActiveSubscriptions checks for that
     * before use.
     */
    public static SubscriptionManager getSubscriptionManager(Context context){
        return (SubscriptionManager)context
                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * Gives false for a null manager or below API level 26 (O), since the query exists only from
     * that level.
     */
    public static boolean supportsConcurrentVoiceAndData(TelephonyManager manager) {
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return manager.isConcurrentVoiceAndDataSupported();
        }
        return false;
    }

    /**
     * Yields null when there is no subscription manager or the permission is missing; otherwise it
     * passes on the platform list, which may itself be null.
     */
    public static List<SubscriptionInfo> getActiveSubscriptions(Context context) {
        SubscriptionManager subscriptionManager = getSubscriptionManager(context);
        List<SubscriptionInfo> subscriptionInfos = null;
        if (subscriptionManager != null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {

                // The context must be an Activity or this cast throws ClassCastException; 88 is
                // the request code passed back to that Activity's permission result callback.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        88);
                return subscriptionInfos;
            }
            subscriptionInfos =
                    subscriptionManager.getActiveSubscriptionInfoList();
        }
        return subscriptionInfos;
    }
    public static int getActiveSubscriptionCount(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    88);
            // Without the permission this reports one subscription rather than zero, after
            // starting the permission request.
            return 1;
        }
        SubscriptionManager subscriptionManager = getSubscriptionManager(context);
        return subscriptionManager.getActiveSubscriptionInfoCount();
    }

    /**
     * A slot counts as active only when it holds a subscription whose carrier name is not "No
     * service". For example, a carrier in slot 0 and nothing in slot 1 gives "SIM 1 is active". If
     * no slot qualifies, the initial message is returned.
     */
    public static String getSimStatus(Context context){
        String msg =  "No SIM card not available";

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    88);
            return msg;
        }

        SubscriptionManager subscriptionManager = getSubscriptionManager(context);



        SubscriptionInfo simInfo1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
        SubscriptionInfo simInfo2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
        if(simInfo1 != null && simInfo2 != null && !simInfo1.getCarrierName().equals("No service")
                && !simInfo2.getCarrierName().equals("No service")){
            msg = "Both sim are active";
        }else if(simInfo1 != null && !simInfo1.getCarrierName().equals("No service")){
            msg = "SIM 1 is active";
        }else if(simInfo2 != null && !simInfo2.getCarrierName().equals("No service")){
            msg = "SIM 2 is active";
        }
        return msg;
    }



    /**
     * Returns an empty buffer when there are no subscriptions or the permission is missing.
     */
    public static StringBuffer getSimSerialNumbers(Context context){
        StringBuffer stringBuffer = new StringBuffer();
        List<SubscriptionInfo> subscriptionInfoList  = getActiveSubscriptions(context);
        if(subscriptionInfoList != null && subscriptionInfoList.size() > 0) {

            SubscriptionManager subscriptionManager = getSubscriptionManager(context);

            SubscriptionInfo simInfo1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            SubscriptionInfo simInfo2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
            if(simInfo1 != null && !simInfo1.getCarrierName().equals("No service")){
                // Slot 0 decides whether this line is written, but the ICC ID comes from the first
                // entry of the active list.
                stringBuffer.append("\n \n Serial Number Sim One : " + subscriptionInfoList.get(0).getIccId());
            }
            if(simInfo2 != null && !simInfo2.getCarrierName().equals("No service")){
                // With only one entry in the list, fall back to the first subscription
                SubscriptionInfo simInfo = subscriptionInfoList.size() == 1 ? subscriptionInfoList.get(0)
                        :  subscriptionInfoList.get(1);
                stringBuffer.append("\n Serial Number Sim Two : " + simInfo.getIccId());
            }
        }
        return stringBuffer;
    }
    /**
     * Synchronized so that two threads cannot both find no stored value and save different UUIDs.
     * The preferences file and its key share one name.
     */
    public synchronized static String getUniqueId(Context context) {
        String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
        String PREF_KEY = PREF_UNIQUE_ID;
        String mPREF_UNIQUE_ID = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        mPREF_UNIQUE_ID = sharedPreferences.getString(PREF_KEY, null);
        if (mPREF_UNIQUE_ID == null) {
            // The first call creates the ID. It is saved asynchronously with apply, and later
            // calls return the stored value.
            mPREF_UNIQUE_ID = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(PREF_KEY, mPREF_UNIQUE_ID).apply();
        }
        return mPREF_UNIQUE_ID;
    }
}
