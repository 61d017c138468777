// Stand-in for Firebase Auth's R8-merged response callback, selected by kind (11: email/password sign-in).
package ads.component;

import auth.CallbackWrapper;

public final class MergedCallback {
    public final AuthClient client;
    public final CallbackWrapper listener;
    public final int kind;

    public MergedCallback(AuthClient client, CallbackWrapper listener, int kind, Object extra) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }
}
