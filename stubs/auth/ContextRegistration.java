// Stand-in for Firebase Auth's registration of the application context (kept).
package auth;

import android.content.Context;

public final class ContextRegistration {
    public final Context context;

    public ContextRegistration(Context context) {
        this.context = context;
    }
}
