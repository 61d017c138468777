package utils;

import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.CollectionReference;

/** Static helpers that R8 outlined from the app's code: a subcollection of the poster's businessmen document. */
public final class ButtonTextUtils {

    private ButtonTextUtils() {
    }

    public static CollectionReference getCollectionFor(Post post, CollectionReference businessmen, String name) {
        return businessmen.document(post.getPosterId()).collection(name);
    }
}
