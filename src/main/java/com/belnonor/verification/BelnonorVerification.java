/*
 * Runs a phone verification flow in two steps. The constructor stores the context, checks runtime
 * permissions, saves the Config in the shared VerificationSession singleton, enables the receiver
 * and sends device details. startVerification then refuses overlapping requests, checks the
 * session config and the number, and hands the number to RequestHelper. Both methods and the
 * helper classes read the session singleton, so the constructor must finish before
 * startVerification can reach the server. Results reach the caller through VerificationCallbacks
 * and the listener, not through return values.
 */
package com.belnonor.verification;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.belnonor.verification.contracts.Config;
import com.belnonor.verification.exceptions.PermissionNotGrantedException;
import com.belnonor.verification.exceptions.VerificationAlreadyInProgressException;

public class BelnonorVerification {

    public static String getVersion(){
        return "1.6.0";
    }

    public BelnonorVerification(Config config) throws PermissionNotGrantedException {
        int apiVersion = Build.VERSION.SDK_INT;
        // Relaxes StrictMode for the calling thread, so disk or network work done on it during
        // setup is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Log.d("nOTP/1.6.0", "initializeVerification: ");
        Context context = config.getContext();
        // The context goes into the session first because DeviceInfoHelper and NumberHelper read
        // it from there.
        VerificationSession.getInstance().setContext(context);
        // Each check below throws PermissionNotGrantedException naming the first permission that
        // is missing. When one fails, the session config is never set and no device info is sent.
        if (androidx.core.content.ContextCompat.a(context, permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: Permission not granted for  READ_PHONE_STATE");
            throw new PermissionNotGrantedException(permission.READ_PHONE_STATE);
        }
        if (androidx.core.content.ContextCompat.a(context, permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: Permission not granted for  INTERNET");
            throw new PermissionNotGrantedException(permission.INTERNET);
        }
        if (androidx.core.content.ContextCompat.a(context, permission.CALL_PHONE) !=  PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: Permission not granted for  CALL_PHONE");
            throw new PermissionNotGrantedException(permission.CALL_PHONE);
        }

        if (androidx.core.content.ContextCompat.a(context, permission.ACCESS_NETWORK_STATE) !=PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: ACCESS_NETWORK_STATE");
            throw new PermissionNotGrantedException(permission.ACCESS_NETWORK_STATE);
        }
        if (androidx.core.content.ContextCompat.a(context, permission.READ_CALL_LOG) !=  PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: READ_CALL_LOG");
            throw new PermissionNotGrantedException(permission.READ_CALL_LOG);
        }
        // A missing ANSWER_PHONE_CALLS is logged on every version, but it only stops construction
        // on Android O (API 26) and later.
        if (androidx.core.content.ContextCompat.a(context, permission.ANSWER_PHONE_CALLS) !=  PackageManager.PERMISSION_GRANTED) {
            Log.e("nOTP/1.6.0", "initializeVerification: ANSWER_PHONE_CALLS");
            if (apiVersion >= Build.VERSION_CODES.O) {
                throw new PermissionNotGrantedException(permission.ANSWER_PHONE_CALLS);
            }
        }
        // Config is stored before pushDeviceInfo because the device info request builds its URL
        // and headers from it.
        VerificationSession.getInstance().setConfig(config);
        SdkInitializer.enableReceiver();
        DeviceInfoHelper.pushDeviceInfo();
    }

    public void startVerification(VerificationListener listener, String phoneNumber, int timeoutInSeconds) throws VerificationAlreadyInProgressException {
        long start = System.currentTimeMillis();
        new Utils.TimestampHolder().setFirstStamp(start);
        VerificationSession verificationSession = VerificationSession.getInstance();
        // A second call while the session flag is set throws, instead of replacing the running
        // request's listener.
        if (verificationSession.isVerifying()) {
            Log.d("nOTP/1.6.0", "startVerification: verification already in progress");
            throw new VerificationAlreadyInProgressException("Another verification request is already in progress. Please wait for it to finish");
        }
        // The flag, listener and timeout are stored before the checks below, so even the early 801
        // and 814 failures run with this request's listener in place. RequestHelper reads the
        // timeout when it builds each client.
        verificationSession.setVerifying(true);
        verificationSession.setVerificationListener(listener);
        verificationSession.setTimeoutSeconds(timeoutInSeconds);
        // Clears the call attempt count from any earlier request; RequestHelper later sets the
        // maximum from the server reply.
        CallDisconnector.resetAttempts();
        if (verificationSession.getConfig() == null) {
            VerificationCallbacks.notifyFailed(null, 801, "The config for BelnonorVerification is null. Check config or initialize properly", null);
            return;
        }
        // Only strings that pass NumberHelper.isE164 go on. For example "+14155550100" passes,
        // while a local form such as "4155550100" fails with code 814.
        if (!NumberHelper.isE164(phoneNumber)) {
            VerificationCallbacks.notifyFailed(null, 814, "Invalid Number/ not in E164 format", phoneNumber);
            return;
        }
        Log.d("nOTP/1.6.0", "startVerification: ");
        SdkInitializer.enableReceiver();
        RequestHelper.requestVerification(phoneNumber);
    }
}
