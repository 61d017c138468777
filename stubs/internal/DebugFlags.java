// Stand-in for the ads SDK's internal flags; LOGGING_CHECK is whether debug logging may follow the developer settings.
package internal;

public final class DebugFlags {
    public static final DebugFlags LOGGING_CHECK = new DebugFlags(Boolean.FALSE);

    private final Object value;

    private DebugFlags(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
