// Stand-in for Play services Tasks' Continuation (turns a finished task into a result); also called tasks.ResultContinuation.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
