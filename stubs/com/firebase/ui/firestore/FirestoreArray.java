// Stand-in for FirebaseUI's FirestoreArray: listens to a query while someone listens to it and keeps its documents;
// also called f4.b_2, firestoreui.FirestoreOptionsBuilder, firestoreui.QuerySnapshotArray, firestoreui.FirestoreSnapshotArray,
// options.FirestoreOptionsBuilder and adapteroptions.FirestoreOptionsBuilder.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class FirestoreArray<T> extends ObservableSnapshotArray<T> implements EventListener<QuerySnapshot> {

    private final Query query;
    private ListenerRegistration registration;
    private List<DocumentSnapshot> snapshots = new ArrayList<>();

    public FirestoreArray(Query query, SnapshotParser<T> parser) {
        super(parser);
        this.query = query;
    }

    @Override
    List<DocumentSnapshot> getSnapshots() {
        return snapshots;
    }

    @Override
    void onFirstListenerAdded() {
        registration = query.addSnapshotListener(this);
    }

    @Override
    void onLastListenerRemoved() {
        registration.remove();
        registration = null;
        snapshots = new ArrayList<>();
    }

    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (error != null) {
            notifyError(error);
            return;
        }
        // Unlike FirebaseUI, which applies each document change and reports it per item before the
        // data-changed event, this replaces the whole list and sends only data-changed.
        snapshots = new ArrayList<>(value.getDocuments());
        notifyDataChanged();
    }
}
