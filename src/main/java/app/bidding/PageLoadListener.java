/*
 * Completion handler for a one-time page query of posts. On a non-empty success it removes the
 * fragment's existing postsRegistration and appends the page's posts and ids. It then stores the
 * last document, notifies the helper of the inserted range, and calls listenPosts with the new
 * size and the category. The progress bar is hidden and pending is cleared on every outcome,
 * including failure and an empty page.
 */
package app.bidding;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;

import com.google.firebase.firestore.QuerySnapshot;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PageLoadListener implements OnCompleteListener<QuerySnapshot> {

    public final AllSpecificGoodsFragment fragment;
    public final String category;

    public PageLoadListener(AllSpecificGoodsFragment f, String category) {
        this.fragment = f;
        this.category = category;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> t) {
        if (t.isSuccessful() && t.getResult().size() > 0) {
            int old_size;

            // The previous registration is removed and cleared before listenPosts is called below.
            if (fragment.postsRegistration != null) {
                fragment.postsRegistration.remove();
                fragment.postsRegistration = null;
            }

            // old_size marks where the new rows begin: with 10 posts and a page of 5 documents,
            // one of which maps to null, 4 are appended and notifyItemRangeInserted(10, 4)
            // follows.
            old_size = fragment.posts.size();

            for (int j = 0; j < t.getResult().size(); j++) {
                Post postPage = t.getResult().getDocuments().get(j).toObject(Post.class);
                // A document that maps to null adds neither a post nor an id, so the two lists
                // stay aligned.
                if (postPage != null) {
                    fragment.posts.add(postPage);
                    fragment.selectedGoodsCodes.add(
                            t.getResult().getDocuments().get(j).getId()
                    );
                }
            }

            fragment.listenerRegistration = t.getResult().getDocuments().get(t.getResult().getDocuments().size() - 1);

            if (fragment.helper != null) {
                fragment.helper.notifyItemRangeInserted(old_size,
                        fragment.posts.size() - old_size);
            }

            AllSpecificGoodsFragment.listenPosts(fragment, fragment.posts.size(), category);
        }

        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.pending = false;
    }
}
