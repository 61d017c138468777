package app.api.internal;

public final class RegisterListenerTask extends TaskMethod {
    public final RegistrationBuilder registration;

    public RegisterListenerTask(RegistrationBuilder registration, h_2 holder, int i) {
        super(holder, i);
        this.registration = registration;
    }
}
