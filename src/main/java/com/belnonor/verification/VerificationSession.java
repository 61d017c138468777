/*
 * Process-wide state for a verification flow, created eagerly as a single instance. It holds the
 * verifying flag that VerificationCallbacks reads and clears, along with the listener, context and
 * config. It also holds a CallReceiver built with the instance and the timeout that Utils uses for
 * its probe. Each setter simply overwrites the previous value.
 */
package com.belnonor.verification;

import android.content.Context;

import com.belnonor.verification.contracts.Config;

class VerificationSession {
    private boolean verifying = false;
    private VerificationListener listener;
    private Context context;
    private Config config;
    private CallReceiver requestStore;
    private int timeoutSeconds;

    private static final VerificationSession INSTANCE = new VerificationSession();

    private VerificationSession() {
        this.requestStore = new CallReceiver();
        timeoutSeconds = 10; // default
    }

    public static VerificationSession getInstance() {
        return INSTANCE;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        // Accepts 1 to 30 seconds inclusive; anything else, such as 0 or 45, is ignored and the
        // previous value, 10 by default, stays.
        if ((timeoutSeconds > 0) && (timeoutSeconds < 31)) {
            this.timeoutSeconds = timeoutSeconds;
        }
    }

    public void setContext(Context context) {
        // Stores the application context rather than the one passed, so the singleton keeps the
        // long-lived context; a null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    public void setVerificationListener(VerificationListener listener) {
        this.listener = listener;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setVerifying(boolean state) {
        this.verifying = state;
    }

    public Config getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public CallReceiver getRequestStore() {
        return requestStore;
    }

    public VerificationListener getVerificationListener() {
        return this.listener;
    }
    public boolean isVerifying() {
        return this.verifying;
    }
    public int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }
}
