package util;

import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.CollectionReference;

/** Static helpers that R8 outlined from the app's code: a subcollection of the poster's businessmen document. */
public final class PostPaths {

    private PostPaths() {
    }

    public static CollectionReference postsCollection(Post post, CollectionReference businessmen, String name) {
        return businessmen.document(post.getPosterId()).collection(name);
    }
}
