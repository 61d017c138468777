package app.api.internal;

public abstract class TaskMethod<A extends w5.a_2.b_2, L> {
    public final h_2 holder;
    public final v5.d_2[] features;
    public final boolean autoResolve;

    public TaskMethod(h_2 holder, int i) {
        this.holder = holder;
        this.features = null;
        this.autoResolve = true;
    }
}
