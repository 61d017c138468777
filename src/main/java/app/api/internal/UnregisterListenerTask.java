package app.api.internal;

public final class UnregisterListenerTask extends ListenerTask {
    public final RegistrationBuilder registration;

    public UnregisterListenerTask(RegistrationBuilder registration, h_2.a_2 notifier) {
        super(notifier);
        this.registration = registration;
    }
}
