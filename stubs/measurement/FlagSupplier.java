// Stand-in for a Firebase Analytics phenotype flag (INSTANCE.get().value() = the flag's value: its default, false).
package measurement;

public final class FlagSupplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    private final Flag flag = new Flag(Boolean.FALSE);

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
