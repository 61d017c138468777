/*
 * Handles a tap that opens the poster's profile from a PostAdapterV2 row. It reaches the fragment
 * through the holder's listener, which must be a PostItemListener, and does nothing while the
 * fragment's busy flag is set. A post whose status is anything other than 1 gets a short
 * post_not_active snackbar instead of navigation.
 */
package app.post.adapter;

import com.google.android.material.snackbar.Snackbar;

import common.TextUtils2;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import app.bidding.PostItemListener;

public final class ContactPosterClickListener implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final String postId;
    public final Post post;

    public ContactPosterClickListener(PostAdapterV2.PostViewHolder holder, Post post, String postId) {
        this.holder   = holder;
        this.post     = post;
        this.postId   = postId;
    }

    @Override
    public final void onClick(View v) {
        PostAdapterV2.Listener listener = holder.outer.listener;
        PostItemListener itemListener = (PostItemListener) listener;

        if (!itemListener.outer.fragment.busy) {
            if (post.getStatus() != 1) {
                View fragmentView = itemListener.outer.fragment.requireView();
                TextUtils2.showSnackbar(itemListener.outer.fragment.localizedContext, R.string.post_not_active, fragmentView, Snackbar.LENGTH_SHORT);
            }
            else {
                // Busy is set before navigating and is not cleared anywhere in this handler.
                itemListener.outer.fragment.busy = true;
                // The BusinessMan passed on carries only the name, phone and photo URL copied from
                // the post. The phone is also passed separately, alongside the post id.
                BusinessMan poster = new BusinessMan();
                poster.setName(post.getPosterName());
                poster.setPhone(post.getPosterMobile());
                poster.setPhotoUrl(post.getPosterPhotoUrl());
                PostFragment.navigateToBusinessMan(itemListener.outer.fragment, poster, post.getPosterMobile(), postId);
            }
        }
    }
}
