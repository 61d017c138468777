package androidx.activity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;

/** The outlined subcollection of the user's own document (k_2.j) under the name WithdrawPostListener uses. */
public final class UserCollections {

    private UserCollections() {
    }

    public static CollectionReference subcollection(FirebaseUser user, CollectionReference collection, String name) {
        return k_2.j(user, collection, name);
    }
}
