// Stand-in for the ads SDK's internal debug logging state.
package internal;

public final class DebugLoggingState {
    public static final Object LOCK = new Object();
    public static boolean enabled;

    private DebugLoggingState() {
    }
}
