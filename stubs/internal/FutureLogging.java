// Stand-in for the ads SDK's internal future logging: logs the failure of a future under the given name.
package internal;

public final class FutureLogging {
    private FutureLogging() {
    }

    public static void logFailures(PendingUpdate update, String name) {
        update.whenComplete((result, failure) -> {
            if (failure != null) {
                AdLog.error(name, failure);
            }
        });
    }
}
