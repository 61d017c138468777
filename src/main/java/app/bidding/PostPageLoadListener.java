/*
 * Handles a finished page query for PostFragment. A non-empty successful result drops the current
 * live subscription and appends the page's posts and ids. It keeps the last document in
 * locationListener as the cursor for the next page and notifies the adapter of the new range. It
 * then subscribes again through subscribePosts, passing the last post's index and the fragment's
 * demand/supply and commodity type preferences. Whatever the result, the progress bar is hidden
 * and initialized is cleared.
 */
package app.bidding;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

public final class PostPageLoadListener implements OnCompleteListener<QuerySnapshot> {

    public final PostFragment fragment;

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        Log.d("PostFragment", "onComplete: postList starting size " + this.fragment.posts.size());

        // An empty or failed page leaves the old subscription in place and only resets the loading
        // state below.
        if (task.isSuccessful() && task.getResult().size() > 0) {
            if (this.fragment.postsRegistration != null) {
                this.fragment.
                        postsRegistration.remove();
                this.fragment
                        .postsRegistration = null;
            }

            int oldSize = this.fragment.posts.size();
            int maxIndex = task.getResult().size() - 1;

            // Null conversions are skipped, but the cursor below still points at the page's last
            // document.
            for (int i = 0; i <= maxIndex; ++i) {
                Post post = task.getResult().getDocuments()
                        .get(i).toObject(Post.class);
                if (post != null) {
                    this.fragment.posts.add(post);
                    this.fragment.postIds.add(task.getResult()
                            .getDocuments().get(i).getId());
                }
            }

            // Remember the last loaded document to continue paging from it.
            PostFragment current = this.fragment;
            current.locationListener = task.getResult()
                    .getDocuments().get(maxIndex);
            if (this.fragment.postAdapter != null) {

                this.fragment.postAdapter.notifyItemRangeInserted
                        (oldSize, this.fragment.posts.size() - oldSize);
            }


            PostFragment postFragment = this.fragment;
            // Unlike the goods loader, this passes the last index, not the count: with 30 posts
            // loaded, it is 29.
            int lastIndex = postFragment.posts.size() - 1;
            int demandSupply = this.fragment.demandSupplyPostPreference;
            int commodityType = this.fragment.commodityTypePreference;
            PostFragment.subscribePosts(postFragment, lastIndex, demandSupply, commodityType);
        }
        fragment.binding.progressBar.setVisibility(View.GONE);
        this.fragment.initialized = false;


    }

    public PostPageLoadListener(PostFragment fragment) {
        this.fragment = fragment;
    }
}
