/*
 * On tap, casts the PostAdapterV2 row's listener to PostItemListener and asks it to show the goods
 * images of the bound post.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

import app.bidding.PostItemListener;

public final class PostClickListener implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Post post;

    public PostClickListener(PostAdapterV2.PostViewHolder holder, Post post) {
        this.holder   = holder;
        this.post     = post;
    }

    @Override
    public final void onClick(View v) {
        // Any listener that is not a PostItemListener makes the cast on the next line throw
        // ClassCastException.
        PostAdapterV2.Listener listener = holder.outer.listener;
        ((PostItemListener) listener).showGoodsImages(post);
    }
}
