// Stand-in for the ads SDK's flag defaults read by app.support.KeyAgreementProvider (INSTANCE.supplier.supply() = its values).
package registry;

public final class FlagDefaults {
    public static final FlagDefaults INSTANCE = new FlagDefaults();

    public final Supplier supplier = new Supplier();

    public static final class Supplier {
        private final FlagValues values = new FlagValues();

        public Object supply() {
            return values;
        }
    }
}
