// Stand-in for Play services Tasks' TaskCompletionSource; also called g7.m_2 and tasks.TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    // Play Core's code reads the task as a field (integrity.IntegrityTokenProviderImpl).
    public final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }


    public void setResult(TResult result) {
        if (!task.finish(result, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }


    public void setException(Exception e) {
        if (!task.finish(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        return task.finish(result, null, false);
    }

    public boolean trySetException(Exception e) {
        return task.finish(null, e, false);
    }
}
