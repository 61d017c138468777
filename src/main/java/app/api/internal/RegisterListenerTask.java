/*
 * TaskMethod subclass that passes the holder and int up to its superclass and keeps the given
 * RegistrationBuilder.
 */
package app.api.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class RegisterListenerTask extends TaskMethod {
    public final RegistrationBuilder registration;

    public RegisterListenerTask(RegistrationBuilder registration, ListenerHolder holder, int i) {
        super(holder, i);
        this.registration = registration;
    }
}
