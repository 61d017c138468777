// Stand-in for Firebase Auth's sign-up response callback (the client and the caller's callback).
package auth;

import ads.component.AuthClient;

public final class SignUpCallback {
    public final AuthClient client;
    public final CallbackWrapper listener;

    public SignUpCallback(AuthClient client, CallbackWrapper listener) {
        this.client = client;
        this.listener = listener;
    }
}
