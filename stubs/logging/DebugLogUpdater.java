// Stand-in for the ads SDK's debug log updater: turns debug logging on and completes.
package logging;

import android.content.Context;

import internal.DebugLoggingState;
import internal.PendingUpdate;

public final class DebugLogUpdater {
    public DebugLogUpdater(Context context) {
    }

    public PendingUpdate update() {
        synchronized (DebugLoggingState.LOCK) {
            DebugLoggingState.enabled = true;
        }
        PendingUpdate update = new PendingUpdate();
        update.complete(null);
        return update;
    }
}
