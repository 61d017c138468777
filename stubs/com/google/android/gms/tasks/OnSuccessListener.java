// Stand-in for Play services Tasks' OnSuccessListener; also called g7.h_2 (onSuccess as c), g7.OnSuccessListener,
// tasks.OnSuccessListener, tasks.SuccessCallback and taskapi.OnSuccessListener.
// Implementations override one of the two names; each calls the other.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    /**
     * Overriding neither overflows the stack; Play services makes onSuccess abstract.
     */
    default void onSuccess(TResult result) {
        c(result);
    }

    default void c(TResult result) {
        onSuccess(result);
    }
}
