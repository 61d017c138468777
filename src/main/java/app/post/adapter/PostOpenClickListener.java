/*
 * Click handler that opens the post detail through PostFragment.openPostDetail with the captured
 * post and key. It reaches the fragment via the PostItemListener cast of the adapter listener.
 * Clicks are ignored while the fragment's busy flag is set, as it is once PostLikeClickListener2
 * starts a like.
 */
package app.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import app.bidding.PostItemListener;

public final class PostOpenClickListener implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Post post;
    public final String key;

    public PostOpenClickListener(PostAdapterV2.PostViewHolder holder, Post post, String key) {
        this.holder = holder;
        this.post = post;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        PostAdapterV2.Listener listener = holder.outer.listener;
        PostFragment fragment = ((PostItemListener) listener).outer.fragment;
        if (!fragment.busy) {
            PostFragment.openPostDetail(fragment, post, key);
        }
    }
}
