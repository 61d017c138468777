// Stand-in for Firebase Auth's R8-merged response callback, selected by kind (9: account lookup).
package tasks;

import ads.component.AuthClient;
import auth.CallbackWrapper;

public final class IndexedCallback {
    public final AuthClient client;
    public final CallbackWrapper listener;
    public final int kind;

    public IndexedCallback(AuthClient client, CallbackWrapper listener, int kind, Object extra) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }
}
