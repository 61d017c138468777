// Stand-in for Play services Tasks' continueWith completion listener (R8 name g7.u_2): when the task it waits on finishes, the
// continuation b turns it into the result of the task c (run by app.api.internal.DispatchRunnable).
package com.google.android.gms.tasks;

public final class ContinueWithCompletion<TResult, TContinuationResult> {
    public Continuation<TResult, TContinuationResult> b;
    public Task<TContinuationResult> c;
}
