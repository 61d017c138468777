// Stand-in for FirebaseUI's ChangeEventListener: what an ObservableSnapshotArray tells its listeners after each snapshot.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.FirebaseFirestoreException;

public interface ChangeEventListener {

    void onDataChanged();

    void onError(FirebaseFirestoreException e);
}
