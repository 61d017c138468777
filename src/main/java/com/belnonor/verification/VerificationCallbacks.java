/*
 * Delivers start, failure and success results to the VerificationListener held by
 * VerificationSession. Failure and success are sent only while the session is verifying, and they
 * clear that flag after the listener returns. Once one of them has been delivered, later ones are
 * dropped until verifying is set true again. The start result is sent unconditionally and leaves
 * the flag untouched.
 */
package com.belnonor.verification;

import android.util.Log;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;

class VerificationCallbacks {
    // Utility class to send the appropriate callbacks to the host application.

    public static void notifyStarted(String requestID) {
        VerificationStart result = new VerificationStart(requestID);
        final VerificationListener listener = getListener();
        // A listener must be registered on the session first; a null one throws
        // NullPointerException here, as it does in the other two methods.
        listener.onVerificationStarted(result);
    }

    public static void notifyFailed(String requestID, int errorCode, String errMsg, String misc) {
        if (!VerificationSession.getInstance().isVerifying()) {
            return;
        }
        Log.d("nOTP/1.6.0", "sendFailedCallback: " + "reqID:" + requestID + " errorCode:" + errorCode + " errmsg:" + errMsg + " misc:" + misc);

        VerificationFailed result = new VerificationFailed(requestID, errorCode, errMsg, misc);

        final VerificationListener listener = getListener();
        listener.onVerificationFailed(result);

        // Cleared only after the listener returns, so the listener still sees isVerifying() as
        // true, and an exception thrown by it leaves the flag set.
        VerificationSession.getInstance().setVerifying(false);
    }

    public static void notifySuccess(String requestId) {
        if (!VerificationSession.getInstance().isVerifying()) {
            return;
        }

        VerificationSuccess result = new VerificationSuccess(requestId);

        final VerificationListener listener = getListener();
        listener.onVerificationSuccess(result);

        VerificationSession.getInstance().setVerifying(false);
    }

    private static VerificationListener getListener() {
        return VerificationSession.getInstance().getVerificationListener();
    }
}
