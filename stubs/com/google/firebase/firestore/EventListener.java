// Stand-in for Firestore's EventListener; also called ma.h_2 (onEvent as b), firestore.EventListener, firestore.SnapshotListener (onSnapshot),
// snapshot.SnapshotListener and snapshots.QueryListener (onResult). Implementations override one of the names; each calls the next.
package com.google.firebase.firestore;

public interface EventListener<T> {
    default void onEvent(T value, FirebaseFirestoreException error) {
        b(value, error);
    }

    default void b(T value, FirebaseFirestoreException error) {
        onSnapshot(value, error);
    }

    default void onSnapshot(T value, FirebaseFirestoreException error) {
        onResult(value, error);
    }

    default void onResult(T value, FirebaseFirestoreException error) {
        onEvent(value, error);
    }
}
