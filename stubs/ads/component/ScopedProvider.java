// Stand-in for Dagger's DoubleCheck in Google Mobile Ads (of = provider): the delegate's value, made once and kept.
package ads.component;

public final class ScopedProvider implements InstanceProvider {
    private final InstanceProvider delegate;
    private boolean made;
    private Object instance;

    private ScopedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static InstanceProvider of(InstanceProvider delegate) {
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            instance = delegate.get();
            made = true;
        }
        return instance;
    }
}
