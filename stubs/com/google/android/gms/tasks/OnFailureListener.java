// Stand-in for Play services Tasks' OnFailureListener; also called g7.g_2 (onFailure as a), g7.OnFailureListener,
// tasks.FailureCallback, taskapi.FailureCallback and app.callbacks.FailureCallback.
// Implementations override one of the two names; each calls the other.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    /**
     * Overriding neither overflows the stack; Play services makes onFailure abstract.
     */
    default void onFailure(Exception e) {
        a(e);
    }

    default void a(Exception e) {
        onFailure(e);
    }
}
