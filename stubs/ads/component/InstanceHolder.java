// Stand-in for Dagger's InstanceFactory in Google Mobile Ads (of / ofNullable = create / createNullable): provides one instance.
package ads.component;

import java.util.Objects;

public final class InstanceHolder implements InstanceProvider {
    private final Object instance;

    private InstanceHolder(Object instance) {
        this.instance = instance;
    }

    public static InstanceProvider of(Object instance) {
        return new InstanceHolder(Objects.requireNonNull(instance, "instance cannot be null"));
    }

    public static InstanceProvider ofNullable(Object instance) {
        return new InstanceHolder(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
