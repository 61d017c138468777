// Stand-in for Play services Tasks' Task (in memory); also called g7.l_2, g7.f0_2 (its implementation), g7.Task, tasks.Task and taskapi.Task.
// Short member names: r isSuccessful, n getResult, m getException, p isCanceled, c (and addListener) addOnCompleteListener,
// g addOnSuccessListener (h with an executor), e addOnFailureListener (f with an executor), b(executor, listener) addOnCanceledListener.
// Listeners run through their executor (the main looper by default), always after the call that added them has returned.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class Task<TResult> {

    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Completes the task once; listeners added before are dispatched now. */
    protected final synchronized boolean finish(TResult value, Exception failure, boolean cancel) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = failure;
        canceled = cancel;
        for (Runnable r : waiting) {
            r.run();
        }
        waiting.clear();
        return true;
    }

    /** Fails the task (the inlined Tasks.forException of the in-app review request, SettingFragment). */
    public void setException(Exception e) {
        finish(null, e, false);
    }

    /** The task implementation's setException, setResult and trySetCanceled (R8 names u, v and w), used by the continuation listeners. */
    public void u(Exception e) {
        finish(null, e, false);
    }

    public void v(TResult value) {
        finish(value, null, false);
    }

    public boolean w() {
        return finish(null, null, true);
    }

    private synchronized void whenComplete(Runnable dispatch) {
        if (complete) {
            dispatch.run();
        } else {
            waiting.add(dispatch);
        }
    }


    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public boolean r() {
        return isSuccessful();
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public boolean p() {
        return isCanceled();
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public TResult n() {
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Exception m() {
        return getException();
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(() -> executor.execute(() -> listener.onComplete(this)));
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> c(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    /** Play Core's name for addOnCompleteListener (integrity.IntegrityTokenProviderImpl). */
    public Task<TResult> addListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> executor.execute(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        }));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> g(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> h(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(executor, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> executor.execute(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        }));
        return this;
    }

    public Task<TResult> f(Executor executor, OnFailureListener listener) {
        return addOnFailureListener(executor, listener);
    }

    /** addOnCanceledListener(executor, listener) */
    public Task<TResult> b(Executor executor, OnCanceledListener listener) {
        whenComplete(() -> executor.execute(() -> {
            if (canceled) {
                listener.onCanceled();
            }
        }));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> e(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    // OnFailureListener carries two names (onFailure and a) and so is not a lambda type: a lambda given here is its onFailure.
    public Task<TResult> addOnFailureListener(Consumer<Exception> onFailure) {
        return addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                onFailure.accept(e);
            }
        });
    }

    public Task<TResult> e(Consumer<Exception> onFailure) {
        return addOnFailureListener(onFailure);
    }

    private static final class CancellationException extends IllegalStateException {
        CancellationException(String message) {
            super(message);
        }
    }
}
