package callbacks;

import com.drabevel.ganeshmandi.post.NewPostFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

/**
 * The new post added to businessmen/{me}/posts (the new post passes selector 1): the picked photos are uploaded for the
 * added post, then the tick plays.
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
