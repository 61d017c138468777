/*
 * Static factory that checks listener and looper with Preconditions.j, each with its own message,
 * before wrapping both and the key in a new ListenerHolder.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

import android.os.Looper;

public final class ListenerHolders {
    public static <L> ListenerHolder<L> createListenerHolder(L listener, Looper looper, String listenerKey) {
        com.google.android.gms.common.internal.Preconditions.j(listener, "Listener must not be null");
        com.google.android.gms.common.internal.Preconditions.j(looper, "Looper must not be null");
        // The constructor takes the looper first, unlike this method's parameter order.
        return new ListenerHolder<>(looper, listener, listenerKey);
    }
}
