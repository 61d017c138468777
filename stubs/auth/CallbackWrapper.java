// Stand-in for Firebase Auth's callback wrapper: the caller's callback with the logger it reports through.
package auth;

import com.google.android.gms.common.logging.Logger;

public final class CallbackWrapper {
    public final AuthCallback callback;
    public final Logger logger;

    public CallbackWrapper(AuthCallback callback, Logger logger) {
        this.callback = callback;
        this.logger = logger;
    }
}
