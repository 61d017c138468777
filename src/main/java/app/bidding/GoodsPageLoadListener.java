/*
 * Handles one loaded page of posts for the goods-by-category fragment. A non-empty successful page
 * first removes the fragment's live listener registration. It then appends the page to posts and
 * postIds, stores the last document as the paging cursor, notifies the adapter, and calls
 * listenForPosts with the new count and the page size. Any outcome ends by hiding the progress bar
 * and clearing hasLoaded.
 */
package app.bidding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;

public final class GoodsPageLoadListener implements
        OnCompleteListener<QuerySnapshot> {

    public final GoodsAsPerCategoryFragment fragment;
    public final int pageSize;

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        if (task.isSuccessful() && task.getResult().size() > 0) {
            if (fragment.listenerRegistration != null) {
                fragment.
                        listenerRegistration.remove();
                fragment.listenerRegistration = null;
            }

            int oldSize = fragment.posts.size();
            int maxIndex = task.getResult().size() - 1;

            for (int i = 0; i <= maxIndex; ++i) {
                // Documents that convert to null are skipped, so the lists can grow by fewer than
                // the page's size.
                Post post = task.getResult().getDocuments().get(i).toObject(Post.class);
                if (post != null) {
                    fragment.posts.add(post);
                    fragment.postIds.add(task.getResult().getDocuments().get(i).getId());
                }
            }

            GoodsAsPerCategoryFragment current = fragment;


            // Remember the last loaded document to continue paging from it.
            current.pendingCall = task.getResult().getDocuments().get(maxIndex);
            if (fragment.helper != null) {
                // Trace: with 20 posts before and 10 converted documents, this reports 10 items
                // inserted starting at position 20.
                fragment.helper.notifyItemRangeInserted(oldSize, fragment.posts.size() - oldSize);
            }


            GoodsAsPerCategoryFragment goodsFragment = fragment;
            int postCount = goodsFragment.posts.size();
            GoodsAsPerCategoryFragment.listenForPosts(goodsFragment, postCount, pageSize);
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.hasLoaded = false;
    }


    public GoodsPageLoadListener(GoodsAsPerCategoryFragment fragment, int pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }
}
