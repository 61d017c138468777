// Stand-in for the ads SDK's flag registry: PROVIDER.provide() gives the current flag values.
package registry;

public final class ComponentRegistry {
    public static final ComponentRegistry PROVIDER = new ComponentRegistry();

    private final Flags flags = new Flags();

    public Flags provide() {
        return flags;
    }

    public static final class Flags {
        private boolean flag;

        public Object getFlag() {
            return flag;
        }

        // The int flag app.support.IntValueProvider reads (its default: no settings are downloaded).
        public int limit;

        public Object getLimit() {
            return limit;
        }
    }
}
