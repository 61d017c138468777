package app.api.internal;

public abstract class ListenerTask<A extends w5.a_2.b_2, L> {

    public ListenerTask(h_2.a_2<L> holderKey) {
    }
}
