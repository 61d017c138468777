// Stand-in for Firebase Storage's TaskListenerImpl, the list of one kind of listener on a StorageTask: a(activity, listener) (also
// add) adds one; it is called when the task completes, on the main looper.
package com.google.firebase.storage;

import android.app.Activity;

import java.util.function.Consumer;

public final class TaskListenerImpl<L> {

    private final Consumer<L> register;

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
