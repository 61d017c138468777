/*
 * Registers and unregisters the session's receiver for phone-state broadcasts, keeping a static
 * flag so that a repeated enable or disable call does nothing. Both the context and the receiver
 * come from VerificationSession, so it must be set up before either method runs.
 */
package com.belnonor.verification;

import android.content.IntentFilter;
import android.util.Log;

class SdkInitializer {

    //Helps disabling and enabling receiver;
    private static boolean isRegistered=false;

    public static void disableReceiver() {
        //disabling receiver
        if(!isRegistered()) {
            Log.d("nOTP/1.6.0","disableReceiver: Receiver already disabled!");
            return;
        }
        // If unregisterReceiver throws IllegalArgumentException, the exception is logged and the
        // flag stays true.
        try {
            Log.d("nOTP/1.6.0","disableReceiver: Disabling receiver");
            VerificationSession.getInstance().getContext().unregisterReceiver(VerificationSession.getInstance().getRequestStore());
            setRegistered(false);
        } catch (IllegalArgumentException e) {
            Log.d("nOTP/1.6.0","Illegal Argument Exception While disabling receiver!"+e.getMessage());
        }
    }

    public static void enableReceiver() {
        if(isRegistered()) return;
        Log.d("nOTP/1.6.0","enableReceiver: Enabling receiver");
        IntentFilter phoneStateIntentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        // A priority of 999 asks for delivery ahead of receivers with lower priority.
        phoneStateIntentFilter.setPriority(999);
        VerificationSession.getInstance().getContext().registerReceiver(VerificationSession.getInstance().getRequestStore(), phoneStateIntentFilter);
        // The flag is set only after registerReceiver returns, so a throw there leaves it false.
        setRegistered(true);
    }

    public static void setRegistered(boolean registered) {
        SdkInitializer.isRegistered = registered;
    }

    public static boolean isRegistered(){
        return isRegistered;
    }
}
