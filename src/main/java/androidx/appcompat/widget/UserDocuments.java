package androidx.appcompat.widget;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

/** A read of the user's own document, as z_2.d does it. */
public final class UserDocuments {

    private UserDocuments() {
    }

    public static Task<DocumentSnapshot> fetch(FirebaseUser user, CollectionReference collection, int source) {
        return z_2.d(user, collection, source);
    }
}
