/*
 * Callback that ignores the status it receives and removes its stored result from the a collection
 * of pendingResults; removing an entry that is already gone has no effect.
 */
package app.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements w5.f_2.a_2 {
    public final s_2 pendingResults;
    public final BasePendingResult result;

    public PendingResultRemover(s_2 pendingResults, BasePendingResult result) {
        this.pendingResults = pendingResults;
        this.result = result;
    }

    @Override
    public final void a(Status status) {
        pendingResults.a.remove(result);
    }
}
