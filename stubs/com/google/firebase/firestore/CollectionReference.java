// Stand-in for Firestore's CollectionReference; also called ma.b_2 (document as z, add as y), ma.CollectionReference,
// firestore.CollectionReference, datastore.CollectionReference, database.CollectionReference, firestoreref.CollectionReference,
// store.CollectionRef and store.DataCollection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.model.ResourcePath;

import java.security.SecureRandom;

public class CollectionReference extends Query {

    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(ResourcePath path, FirebaseFirestore firestore) {
        super(firestore, path);
    }



    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int n = 0; n < 20; n++) {
            id.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        return DocumentReference.e(path.append(documentPath), firestore);
    }

    public DocumentReference z(String documentPath) {
        return document(documentPath);
    }

    /** Adds a document with a new id; the task gives its reference. */
    public Task<DocumentReference> add(Object data) {
        final DocumentReference ref = document();
        Task<Void> write = ref.set(data);
        return write.isSuccessful() ? Tasks.forResult(ref) : Tasks.forException(write.getException());
    }

    public Task<DocumentReference> y(Object data) {
        return add(data);
    }
}
