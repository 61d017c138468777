// Stand-in for Firebase Auth's R8-merged id-token callback, selected by kind (1: link an email credential).
package ads.component;

import auth.CallbackWrapper;
import credentials.EmailCredential;

public final class TokenCallback {
    public final AuthClient client;
    public final EmailCredential credential;
    public final CallbackWrapper listener;
    public final int kind;

    public TokenCallback(AuthClient client, EmailCredential credential, CallbackWrapper listener, int kind) {
        this.client = client;
        this.credential = credential;
        this.listener = listener;
        this.kind = kind;
    }
}
