// Stand-in for the ads SDK's flag registry read by integrity.IntegrityServiceFactories (get = the int flag; its value is the
// default, 0: no settings are downloaded).
package config;

public final class ComponentRegistry {
    public static final ComponentRegistry instance = new ComponentRegistry();

    private final Flag flag = new Flag(0);

    public Flag get() {
        return flag;
    }

    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }
}
