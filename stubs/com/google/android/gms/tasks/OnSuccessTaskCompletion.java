// Stand-in for Play services Tasks' onSuccessTask completion listener (R8 name g7.a0_2): the success continuation b gives the next task,
// whose outcome (success, failure a, cancel) completes the task c (run by app.api.internal.DispatchRunnable).
package com.google.android.gms.tasks;

public final class OnSuccessTaskCompletion<TResult, TContinuationResult>
        implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {

    public SuccessContinuation<TResult, TContinuationResult> b;
    public Task<TContinuationResult> c;

    @Override
    public void onSuccess(TContinuationResult result) {
        c.v(result);
    }

    @Override
    public void onFailure(Exception e) {
        c.u(e);
    }

    @Override
    public void onCanceled() {
        c.w();
    }
}
