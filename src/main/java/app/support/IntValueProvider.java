package app.support;

import registry.ComponentRegistry;

public final class IntValueProvider implements ValueSupplier {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    @Override
    public final Object get() {
        // reading the field makes sure FlagLoader is initialized first
        FlagConfig config = FlagLoader.CONFIG;
        // Returns the registry provider's limit cast to int as the supplied value.
        return (int) ComponentRegistry.PROVIDER.provide().getLimit();
    }
}
