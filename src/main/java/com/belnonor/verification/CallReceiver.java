/*
 * Handles phone-state broadcasts during a flash-call verification. On each ringing event it first
 * checks the attempt limit kept by CallDisconnector, then reads the caller number and matches its
 * trailing digits against the numbers and digit count from the session callback. On a match it
 * ends the call through CallDisconnector and passes the number to the session's checkNumber while
 * VerificationSession reports a verification in progress. It then schedules SdkInitializer to
 * unregister the receiver three minutes later. setSession must be called before a ringing
 * broadcast arrives, since the match reads from session.
 */
package com.belnonor.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belnonor.verification.contracts.FailMessages;

import java.util.Timer;
import java.util.TimerTask;

class CallReceiver extends BroadcastReceiver {

    /**
     * Supplies the expected caller numbers, the digit count used for matching and the checkNumber
     * callback; it is read on every ringing broadcast.
     */
    private VerificationCallback2 session;

    private String requestId;
    private String phoneNumber;

    public CallReceiver(){
        
    }

    /**
     * Static setter that also returns the number; the PhoneStateListener below uses it to write
     * back into the enclosing receiver instance.
     */
    public static String updatePhoneNumber(CallReceiver callReceiver, String number){
        callReceiver.phoneNumber = number;
        return number;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {

            // Only the RINGING state is acted on; other states, such as off-hook or idle, pass
            // through with no effect.
            if(intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                // tryAcquireAttempt counts this call against the window limit. When it refuses and
                // a verification is running, the failure is reported and handling stops; when no
                // verification is running, processing carries on past this block.
                if (!CallDisconnector.tryAcquireAttempt()) {

                    // Too many calls in window
                    Log.d("VerifcatrixLibrary", "Current Calls in window: "+
                            CallDisconnector.getAttemptCount());
                    Log.d("VerifcatrixLibrary", "Too many calls in window...failing verification!!");

                    if (VerificationSession.getInstance().isVerifying()) {
                        VerificationCallbacks.notifyFailed(null, FailMessages.TOO_MANY_CALLS_ERROR_CODE,
                                FailMessages.TOO_MANY_CALLS_ERROR, "Current Calls in window: "+
                                        CallDisconnector.getAttemptCount());
                        return;
                    }
                }

                // Check if there is number in Intent, else get from telephony.
                phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // When the broadcast carries an empty number, a call-state listener is registered
                // to fill phoneNumber later through updatePhoneNumber; the match below still runs
                // at once with the empty value.
                if(phoneNumber.isEmpty()){
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    PhoneStateListener listener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            updatePhoneNumber(CallReceiver.this, incomingNumber);
                            super.onCallStateChanged(state, incomingNumber);
                        }
                    };
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                }

                // Only the last digits are compared, the count coming from session.getDigits(),
                // against each number from session.getNumbers().
                if (Utils.matchesLastDigits(phoneNumber, session.getNumbers(), session.getDigits())) {
                    long now = System.currentTimeMillis();

                    Utils.TimestampHolder timestampHolder = new Utils.TimestampHolder();
                    timestampHolder.setSecondStamp(now);

                    // The call is cut as soon as it matches, before the session is asked to check
                    // the number.
                    CallDisconnector.disconnectCall(context);

                    if (VerificationSession.getInstance().isVerifying()){
                        getSession().checkNumber(phoneNumber);

                        // disable the receiver after 3 minutes
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                SdkInitializer.disableReceiver();
                            }
                        },180*1000);
                    }
                } else {
                    Log.d("nOTP/1.6.0", "Some other number!");
                }
            }
        }
        catch (Exception e){
            // Any exception thrown while handling the broadcast ends here and is only logged, not
            // rethrown.
            Log.d("nOTP/1.6.0", "Exception occured while processing incoming call: "+e.getMessage());
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public VerificationCallback2 getSession() {
        return session;
    }

    public void setSession(VerificationCallback2 session) {
        this.session = session;
    }
}
