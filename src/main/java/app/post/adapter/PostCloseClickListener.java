/*
 * Click handler that forwards the post captured at construction to the outer PostAdapter
 * listener's onPostClick, whichever view was clicked.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostCloseClickListener implements View.OnClickListener {
    public final PostAdapter.PostViewHolder holder;
    public final Post post;

    public PostCloseClickListener(PostAdapter.PostViewHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        holder.outer.listener.onPostClick(post);
    }
}
