/*
 * Abstract base whose constructor accepts a listener key but does not store it.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class ListenerTask<A extends w5.a_2.b_2, L> {

    public ListenerTask(ListenerHolder.ListenerKey<L> holderKey) {
    }
}
