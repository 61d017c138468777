// Stand-in for Play Core's ServiceConnectionManager (the binding to a Play Store service): the tasks waiting on it,
// how many callers use it, the bound service (none here: the Play Store is not on this device) and the handler requests run on.
package playcore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnectionManager {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingTasks = new HashSet<>();
    public final AtomicInteger bindCount = new AtomicInteger();
    public Logger logger;
    public Object service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    // Runs a request on the connection's handler; the in-app review service needs no binding here, so it runs at once.
    public void bind(Runnable request, TaskCompletionSource taskCompleter) {
        handler.post(request);
    }
}
