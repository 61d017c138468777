package callbacks;

import com.drabevel.ganeshmandi.post.NewPostFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

/**
 * The new post added to businessmen/{me}/posts (R8 grouped the app's task callbacks into one class with a selector; the
 * new post passes 1): the picked photos are uploaded for the added post, then the tick plays.
 */
public final class FragmentSuccessListener implements OnSuccessListener<DocumentReference> {
    public final NewPostFragment fragment;

    public FragmentSuccessListener(NewPostFragment fragment, int selector) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentReference postDocument) {
        NewPostFragment.uploadImages(fragment, postDocument);
    }
}
