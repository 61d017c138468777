/*
 * Abstract base that keeps a listener holder, with features fixed at null and autoResolve at true;
 * the int argument is not stored.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class TaskMethod<A extends w5.a_2.b_2, L> {
    public final ListenerHolder holder;
    public final v5.d_2[] features;
    public final boolean autoResolve;

    public TaskMethod(ListenerHolder holder, int i) {
        this.holder = holder;
        this.features = null;
        this.autoResolve = true;
    }
}
