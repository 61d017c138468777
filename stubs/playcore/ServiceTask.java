// Stand-in for Play Core's service task: work to run against a bound service; a failure fails its task.
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceTask {
    public final TaskCompletionSource taskCompleter;

    public ServiceTask(TaskCompletionSource taskCompleter) {
        this.taskCompleter = taskCompleter;
    }

    public abstract void execute();

    public void handleFailure(Exception exception) {
        if (taskCompleter != null) {
            taskCompleter.trySetException(exception);
        }
    }
}
