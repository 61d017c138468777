package androidx.activity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;

/** A subcollection of the user's own document, as k_2.j gives it. */
public final class UserCollections {

    private UserCollections() {
    }

    public static CollectionReference subcollection(FirebaseUser user, CollectionReference collection, String name) {
        return k_2.j(user, collection, name);
    }
}
