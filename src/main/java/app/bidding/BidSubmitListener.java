package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

import common.ButtonTextUtils;
import common.TextUtils2;

/**
 * First step of the bid chain: checks the freshly loaded post, then looks up the user's existing
 * bids on it.
 */
public final class BidSubmitListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final Post post;
    public final String postId;

    /**
     * The fragment for {@link MarketPlacePostFragment} class.
     */
    public final MarketPlacePostFragment fragment;

    /**
     * Parameterized constructor for {@link BidSubmitListener} class.
     *
     * @param fragment - The fragment for {@link MarketPlacePostFragment} class.
     * @param post     - The post.
     * @param postId   - The post id.
     */
    public BidSubmitListener(
            final MarketPlacePostFragment fragment,
            final Post post,
            final String postId
    ) {
        super();
        this.fragment = fragment;
        this.post = post;
        this.postId = postId;
    }


    /**
     * Checks that the loaded post is still open for bids, then looks up the current user's bid on it.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        // A failed load and a document that maps to null both end in the stop branch below.
        Post currentPost = task.r() ? task.n().f(Post.class) : null;
        // Any status other than 1 stops the bid here.
        if (currentPost == null || currentPost.getStatus() != 1) {
            View view = fragment.requireView();
            TextUtils2.makeSnackbar(fragment.localizedContext,
                    R.string.no_bids,
                    view,
                    Snackbar.LENGTH_SHORT
            );
            // Clear processing so a later submit is not blocked.
            fragment.processing =  false;
            fragment.binding.progressView.setVisibility(View.GONE);
            return;
        }
        // first, check if the bid entry already exists
        // Check for existing bid
        com.google.firebase.firestore.CollectionReference businessmen = fragment.firestore.a("businessmen");
        // The path comes from the post and postId given at construction, not from currentPost.
        Query postBids = ButtonTextUtils.postsCollection(post,
                businessmen,
                "posts"
        ).z(postId)
                .c("postBids")
                .t("bidderId", fragment.currentUser.P0());
        // The query travels with the listener so the next step can reuse it.
        postBids.f()
                .c(new BidSheetOnCompleteListener(BidSubmitListener.this, postBids));
    }
}
