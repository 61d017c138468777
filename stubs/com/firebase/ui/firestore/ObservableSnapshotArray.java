// Stand-in for FirebaseUI's ObservableSnapshotArray: the documents of a query as a list, parsed to the model class,
// kept up to date while someone listens. Short name kept as called: c(int) = getSnapshot.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableSnapshotArray<T> {

    private final SnapshotParser<T> parser;
    private final List<ChangeEventListener> listeners = new ArrayList<>();

    ObservableSnapshotArray(SnapshotParser<T> parser) {
        this.parser = parser;
    }

    /** The documents in order. */
    abstract List<DocumentSnapshot> getSnapshots();

    abstract void onFirstListenerAdded();

    abstract void onLastListenerRemoved();

    public DocumentSnapshot getSnapshot(int index) {
        return getSnapshots().get(index);
    }

    /** getSnapshot under its short name. */
    public DocumentSnapshot c(int index) {
        return getSnapshot(index);
    }

    public T get(int index) {
        return parser.parseSnapshot(getSnapshot(index));
    }

    public int size() {
        return getSnapshots().size();
    }

    void addChangeEventListener(ChangeEventListener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            onFirstListenerAdded();
        }
    }

    void removeChangeEventListener(ChangeEventListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            onLastListenerRemoved();
        }
    }

    boolean isListening(ChangeEventListener listener) {
        return listeners.contains(listener);
    }

    void notifyDataChanged() {
        for (ChangeEventListener listener : new ArrayList<>(listeners)) {
            listener.onDataChanged();
        }
    }

    void notifyError(FirebaseFirestoreException e) {
        for (ChangeEventListener listener : new ArrayList<>(listeners)) {
            listener.onError(e);
        }
    }
}
