/*
 * Click handler for a PostAdapterV2 row that starts a like for the post. It reaches the hosting
 * PostFragment through the PostItemListener cast of the adapter listener and does nothing while
 * that fragment is busy. For an active post it sets busy and hands the lookup result to
 * PostLikeCompleteListener.
 */
package app.post.adapter;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import common.TextUtils2;
import app.bidding.PostItemListener;
import app.bidding.PostLikeCompleteListener;

public final class PostLikeClickListener2 implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Post post;
    public final String key;

    public PostLikeClickListener2(PostAdapterV2.PostViewHolder holder, Post post, String key) {
        this.holder = holder;
        this.post = post;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        PostItemListener handler = (PostItemListener) holder.outer.listener;
        if (!handler.outer.fragment.busy) {
            // Only status 1 counts as active; any other status shows post_not_active and leaves
            // busy unchanged.
            if (post.getStatus() != 1) {
                View rootView = handler.outer.fragment.requireView();
                TextUtils2.showMessage(handler.outer.fragment.localizedContext, R.string.post_not_active, rootView, -1);
            } else {
                PostFragment fragment = handler.outer.fragment;
                // Mark the fragment busy so repeated clicks are ignored
                fragment.busy = true;
                // The post reference is derived from the poster id and this listener's key.
                DocumentReference postRef = fragment.firestore.a("businessmen").z(post.getPosterId()).c("posts").z(key);
                // The counter targets the "likes" field of this post reference and is passed,
                // along with the reference and the handler, to PostLikeCompleteListener.
                ShardedCounter likeCounter = new ShardedCounter(postRef, "likes");
                postRef.c("postLikes").t("likerId", handler.outer.fragment.currentUser.P0()).g(1).c(new PostLikeCompleteListener(handler, postRef, likeCounter));
            }
        }
    }
}
