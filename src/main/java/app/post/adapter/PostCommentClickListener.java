/*
 * Forwards a tap to the PostAdapter listener's onPostClick with this row's post, the same call the
 * open and share handlers make.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostCommentClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;

    public PostCommentClickListener(PostAdapter.PostViewHolder holder, Post post) {
        this.holder   = holder;
        this.post     = post;
    }

    @Override
    public final void onClick(View v) {
        holder.outer.listener.onPostClick(post);
    }
}
