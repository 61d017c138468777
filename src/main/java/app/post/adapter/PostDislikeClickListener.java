/*
 * Click handler that passes the captured post and its key to the outer PostAdapter listener's
 * onBidsClick; the clicked view is ignored and both values are fixed at construction.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostDislikeClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;
    public final String key;

    public PostDislikeClickListener(PostAdapter.PostViewHolder holder, Post post, String key) {
        this.holder = holder;
        this.post = post;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        holder.outer.listener.onBidsClick(post, key);
    }
}
