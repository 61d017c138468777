// Stand-in for the observer AppUtils.awaitLatestResult waits on: results arrive in its queue; nothing sends one here, so the
// wait ends with the default result.
package ads.component;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ResultAwaiter {
    public final Context context;
    public final String projectNumber;
    public final String appId;
    public final BlockingQueue<LatestResult> results = new LinkedBlockingQueue<>();

    public ResultAwaiter(Context context, String projectNumber, String appId) {
        this.context = context;
        this.projectNumber = projectNumber;
        this.appId = appId;
    }

    public static LatestResult defaultResult() {
        return new LatestResult();
    }
}
