// Stand-in for FirebaseUI's ClassSnapshotParser: maps a document to the model class with toObject; also called
// ads.component.ue0, ads.component.ClassSnapshotParser, parsers.ModelSnapshotParser, parsing.ClassParser and
// parsing.ModelSnapshotParser.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

public class ClassSnapshotParser<T> implements SnapshotParser<T> {

    private final Class<T> modelClass;

    public ClassSnapshotParser(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public T parseSnapshot(DocumentSnapshot snapshot) {
        return snapshot.toObject(modelClass);
    }
}
