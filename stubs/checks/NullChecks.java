// Stand-in for Kotlin's Intrinsics.checkNotNull (renamed checks.NullChecks here).
package checks;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
