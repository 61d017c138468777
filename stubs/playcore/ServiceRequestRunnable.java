// Stand-in for Play Core's request runnable: runs a service task on the connection's handler; what it throws fails the task.
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceRequestRunnable implements Runnable {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource taskCompleter;
    private final ServiceTask task;

    public ServiceRequestRunnable(ServiceConnectionManager connection, TaskCompletionSource taskCompleter, ServiceTask task) {
        this.connection = connection;
        this.taskCompleter = taskCompleter;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.execute();
        } catch (RuntimeException e) {
            task.handleFailure(e);
        }
    }
}
