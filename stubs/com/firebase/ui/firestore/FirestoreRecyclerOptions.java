// Stand-in for FirebaseUI's FirestoreRecyclerOptions: the snapshot array an adapter shows; also called f4.c_2,
// firestoreui.FirestoreOptions, options.FirestoreOptions, options.AdapterOptions and adapteroptions.FirestoreOptions.
// FirestoreRecyclerOptions(ObservableSnapshotArray) is the form R8 left of the private constructor.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

public final class FirestoreRecyclerOptions<T> {

    private final ObservableSnapshotArray<T> snapshots;

    public FirestoreRecyclerOptions(ObservableSnapshotArray<T> snapshots) {
        this.snapshots = snapshots;
    }

    ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    public static final class Builder<T> {

        private ObservableSnapshotArray<T> snapshots;

        public Builder<T> setQuery(Query query, SnapshotParser<T> parser) {
            snapshots = new FirestoreArray<>(query, parser);
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            return new FirestoreRecyclerOptions<>(snapshots);
        }
    }
}
