/*
 * Holds an Android Context in a public, mutable field; the no-argument constructor leaves it null.
 */
package integrity;

import android.content.Context;

public final class ContextHolder {
    public Context context;

    public ContextHolder() {}

    public ContextHolder(Context ctx) {
        this.context = ctx;
    }
}
