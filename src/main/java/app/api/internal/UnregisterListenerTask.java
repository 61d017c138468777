/*
 * ListenerTask subclass that passes the listener key to a superclass that does not keep it, and
 * stores the given RegistrationBuilder.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class UnregisterListenerTask extends ListenerTask {
    public final RegistrationBuilder registration;

    public UnregisterListenerTask(RegistrationBuilder registration, ListenerHolder.ListenerKey notifier) {
        super(notifier);
        this.registration = registration;
    }
}
