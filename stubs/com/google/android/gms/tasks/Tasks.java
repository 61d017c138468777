// Stand-in for Play services Tasks' Tasks; also called g7.o_2 (whenAllComplete as h), taskapi.Tasks and tasks.Tasks.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.task;
    }

    /** A task that succeeds with the given tasks once every one of them has completed. */
    public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
        final List<Task<?>> all = new ArrayList<>(tasks);
        final TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        if (all.isEmpty()) {
            source.setResult(all);
            return source.task;
        }
        final int[] left = {all.size()};
        for (Task<?> t : all) {
            t.addOnCompleteListener(Runnable::run, done -> {
                synchronized (left) {
                    if (--left[0] == 0) {
                        source.setResult(all);
                    }
                }
            });
        }
        return source.task;
    }

    public static Task<List<Task<?>>> h(Collection<? extends Task<?>> tasks) {
        return whenAllComplete(tasks);
    }
}
