/*
 * Mutable holder for register and unregister acceptors, a listener holder and a feature id. All
 * fields are public and unset by default.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class RegistrationBuilder<A extends w5.a_2.b_2, L> {
    public Acceptor registerConsumer;
    public Acceptor unregisterConsumer;
    public ListenerHolder listenerHolder;
    public int featureId;

}
