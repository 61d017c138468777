/*
 * Ends the current phone call and keeps a process-wide attempt counter. disconnectCall picks a
 * route by platform level. On API 28 and above it calls TelecomManager.endCall after checking the
 * answer-calls permission. Below that it reaches the telephony service's endCall through
 * reflection. When it finishes it records the time in the shared third stamp of
 * Utils.TimestampHolder. The attempt methods share static state with setMaxAttempts, and the
 * counter only returns to zero through resetAttempts.
 */
package com.belnonor.verification;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

class CallDisconnector {
    /**
     * Number of attempts granted since the last reset; it is static, so the whole process shares
     * it.
     */
    private static int attemptCount = 0;
    /**
     * Upper bound checked by tryAcquireAttempt; defaults to 5.
     */
    private static int maxAttempts = 5;

    public static void setMaxAttempts(int attempts) {
        // Values below 1 are ignored and the previous limit stays, so after a reset at least one
        // attempt can be acquired.
        if (attempts < 1) {
            return;
        }
        maxAttempts = attempts;
    }

    public static void disconnectCall(Context context) {
        try {

            // TelecomManager.endCall exists from API 28; older levels take the reflective path
            // below.
            if (Build.VERSION.SDK_INT >= 28) {
                TelecomManager manager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

                if (manager != null) {

                    // endCall needs ANSWER_PHONE_CALLS; without it the method returns here, so no
                    // timestamp is recorded.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d("nOTP/1.6.0", "Answer Phone calls permission not granted");
                        return;
                    }

                    manager.endCall();
                }
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Looks up the hidden getITelephony method on the runtime TelephonyManager class,
                // makes it callable, then invokes endCall on the object it returns; a missing
                // method or an access failure lands in the catch below.
                Method m1 = Class.forName(tm.getClass().getName()).getDeclaredMethod("getITelephony");
                m1.setAccessible(true);
                Object iTelephony = m1.invoke(tm);

                Method m3 = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
                m3.invoke(iTelephony);
            }
              // Reached when either path completes, including when the TelecomManager is null, and
              // writes the static thirdStamp that every TimestampHolder shares.
              long currentMillis = System.currentTimeMillis();
               new Utils.TimestampHolder().setThirdStamp(currentMillis);
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that the call may still be
            // up.
            Log.d("nOTP/1.6.0", "Exception while disconnecting phone: " + e);
        }
    }

    public static boolean tryAcquireAttempt() {
        // With the default limit of 5, calls one to five return true and raise the count to 5, and
        // the sixth returns false until resetAttempts; lowering the limit below the current count
        // blocks further attempts at once.
        if (attemptCount >= maxAttempts) {
            return false;
        } else {
            attemptCount++;
            return true;
        }
    }

    public static void resetAttempts() {
        attemptCount = 0;
    }

    public static int getAttemptCount() {
        return attemptCount;
    }
}
