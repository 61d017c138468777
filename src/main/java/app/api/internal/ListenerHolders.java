package app.api.internal;

import android.os.Looper;

public final class ListenerHolders {
    public static <L> h_2<L> createListenerHolder(L listener, Looper looper, String listenerKey) {
        z5.r_2.j(listener, "Listener must not be null");
        z5.r_2.j(looper, "Looper must not be null");
        return new h_2<>(looper, listener, listenerKey);
    }
}
