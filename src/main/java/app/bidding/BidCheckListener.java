/*
 * Handles the fetched post document when a user starts a bid. If task.r() is true and the document
 * maps to a Post with status 1, it builds a query for postBids entries whose bidderId is the
 * current user and hands that query to BidResultListener. Any other outcome shows the no_bids
 * message, clears fragment.busy and hides the progress bar, so another check can start.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import common.ButtonTextUtils;
import common.TextUtils2;

public final class BidCheckListener implements OnCompleteListener<DocumentSnapshot> {
    public final PostFragment fragment;
    public final Post post;
    public final String postId;

    public BidCheckListener(PostFragment fragment, Post post, String postId) {
        this.fragment = fragment;
        this.post = post;
        this.postId = postId;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.r()) {
            Post check = task.n().f(Post.class);
            // A document that maps to null and any status other than 1 are treated alike; for
            // example, status 0 and status 2 both end here.
            if (check == null || check.getStatus() != 1) {
                View rootView = fragment.requireView();
                TextUtils2.showMessage(fragment.localizedContext, R.string.no_bids, rootView, Snackbar.LENGTH_SHORT);
                fragment.busy = false;
                fragment.binding.progressBar.setVisibility(View.GONE);
            } else {
                CollectionReference postRef = fragment.firestore.a("businessmen");
                // The collection comes from ButtonTextUtils.getCollectionFor, given the post, the
                // businessmen collection and the name "posts". BidResultListener receives both
                // this listener and the query it will work from.
                CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(post, postRef, "posts");
                Query query = collectionRef.z(postId).c("postBids")
                        .t("bidderId", fragment.currentUser.P0());
                query.f().c(new BidResultListener(BidCheckListener.this, query));
            }
        } else {
            // The task.r() false path uses the same reset as the inactive-post path.
            View rootView = fragment.requireView();
            TextUtils2.showMessage(fragment.localizedContext, R.string.no_bids, rootView, Snackbar.LENGTH_SHORT);
            fragment.busy = false;
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
