package app.api.internal;

public final class RegistrationBuilder<A extends w5.a_2.b_2, L> {
    public Acceptor registerConsumer;
    public Acceptor unregisterConsumer;
    public h_2 listenerHolder;
    public int featureId;

}
