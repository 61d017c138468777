// Stand-in for Play services' ListenerHolder (a listener, the looper it is called on, and its key c); also called
// app.api.internal.h_2 and x5.h_2. ListenerKey is also called h_2.a_2.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public final class ListenerHolder<L> {
    public final Looper looper;
    public volatile L listener;
    public final ListenerKey<L> c;

    public ListenerHolder(Looper looper, L listener, String listenerType) {
        this.looper = looper;
        this.listener = listener;
        this.c = new ListenerKey<>(listener, listenerType);
    }

    /**
     * Unlike Play services, equal listener and type give unequal keys.
     */
    public static final class ListenerKey<L> {
        public final L listener;
        public final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }
    }
}
