// Stand-in for the ads SDK's flag holder read by QueueLogger (engine-load reporting: off, its default).
package ads.component;

public final class Flags {
    public static final Flag engineLoadReporting = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }
}
