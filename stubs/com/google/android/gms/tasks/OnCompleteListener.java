// Stand-in for Play services Tasks' OnCompleteListener; also called g7.f_2, g7.OnCompleteListener, tasks.OnCompleteListener and taskapi.OnCompleteListener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
