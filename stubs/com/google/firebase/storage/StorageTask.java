// Stand-in for Firebase Storage's StorageTask; also called pc.p_2, whose fields b and c (also successListeners and failureListeners) hold
// the success and failure listeners (TaskListenerImpl). Its SnapshotBase is also called pc.p_2.b_2 (getStorage as b).
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public abstract class StorageTask<ResultT extends StorageTask.SnapshotBase> extends Task<ResultT> {

    public final TaskListenerImpl<OnSuccessListener<? super ResultT>> b = new TaskListenerImpl<>(this::addOnSuccessListener);
    public final TaskListenerImpl<OnFailureListener> c = new TaskListenerImpl<>(this::addOnFailureListener);
    public final TaskListenerImpl<OnSuccessListener<? super ResultT>> successListeners = b;
    public final TaskListenerImpl<OnFailureListener> failureListeners = c;

    public StorageTask<ResultT> addSuccessListener(OnSuccessListener<? super ResultT> listener) {
        addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<ResultT> addFailureListener(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }

    // Firebase Storage's StorageTask.ProvideError (a result that may carry the task's error); also called pc.p_2.a_2.
    public interface ProvideError {
    }

    public static class SnapshotBase {
        private final StorageReference storage;

        SnapshotBase(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageReference b() {
            return getStorage();
        }
    }
}
