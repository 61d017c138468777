// Stand-in for Firebase Storage's TaskListenerImpl, the list of one kind of listener on a StorageTask: a(activity, listener) (also
// add) adds one; it is called when the task completes, on the main looper. Also called pc.t_2.
package com.google.firebase.storage;

import android.app.Activity;

import java.util.function.Consumer;

public final class TaskListenerImpl<L> {

    private final Consumer<L> register;

    // Firebase Storage's OnRaise (calls one listener with a task's result), R8's e.a, as app.metrics.DispatchTask runs it.
    // Nothing here sets it: registering a listener on the task is what calls it.
    public OnRaise e;

    public interface OnRaise {
        void a(Object listener, StorageTask.ProvideError result);
    }

    TaskListenerImpl(Consumer<L> register) {
        this.register = register;
    }

    public boolean a(Activity activity, L listener) {
        register.accept(listener);
        return true;
    }

    public boolean add(Activity activity, L listener) {
        return a(activity, listener);
    }
}
