// Stand-in for Play Core's listener that takes a finished task off its connection's pending list.
package app.api.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import playcore.ServiceConnectionManager;

public final class PendingTaskListener implements OnCompleteListener {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource taskCompleter;

    public PendingTaskListener(ServiceConnectionManager connection, TaskCompletionSource taskCompleter, int kind) {
        this.connection = connection;
        this.taskCompleter = taskCompleter;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connection.lock) {
            connection.pendingTasks.remove(taskCompleter);
        }
    }
}
