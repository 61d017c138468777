/*
 * On tap, passes the bound post and its id to the PostAdapter listener's onLikeClick; both values
 * are captured at construction.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostTagClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;
    public final String postId;

    public PostTagClickListener(PostAdapter.PostViewHolder holder, Post post, String postId) {
        this.holder   = holder;
        this.post     = post;
        this.postId   = postId;
    }

    @Override
    public final void onClick(View v) {
        holder.outer.listener.onLikeClick(post, postId);
    }
}
