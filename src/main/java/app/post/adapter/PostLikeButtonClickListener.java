/*
 * Forwards a tap on a post row's like button, with the post and id captured when the row was
 * bound, to the row adapter's listener.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostLikeButtonClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;
    public final String postId;

    public PostLikeButtonClickListener(PostAdapter.PostViewHolder holder, Post post, String postId) {
        this.holder = holder;
        this.post = post;
        this.postId = postId;
    }

    // Like button of a PostAdapter row (slot onTraderClick, see PostAdapter.PostActionListener implementers).
    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still receives it; a null one
        // throws.
        holder.outer.listener.onTraderClick(post, postId);
    }
}
