/*
 * Handles a tap that shares a post from a PostAdapterV2 row through Firebase Dynamic Links. Like
 * the contact handler, it goes through the PostItemListener to the fragment, ignores taps while
 * busy is set, and shows a post_not_active snackbar when status is not 1. For an active post it
 * sets busy, builds a deep link carrying the post id and the poster id, and wraps it in a long
 * dynamic link. It then requests a short one and hands the result to SharePostListener.
 */
package app.post.adapter;

import com.google.android.material.snackbar.Snackbar;

import common.TextUtils2;

import android.net.Uri;
import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import app.bidding.PostItemListener;
import app.bidding.SharePostListener;

public final class SharePostClickListener implements View.OnClickListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final String postId;
    public final Post post;

    public SharePostClickListener(PostAdapterV2.PostViewHolder holder, Post post, String postId) {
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
                // Busy is raised before the asynchronous link request, and nothing in this method
                // clears it.
                itemListener.outer.fragment.busy = true;
                // The deep-link text carries postId and posterId as query parameters, and k_2.i is
                // given the four parts in that order.
                String link = androidx.activity.k_2.i("https://links.example/marketPlacePostFragment?postId=", postId,
                        "&posterId=", post.getPosterId());

                // Builds the long link first, then requests a short link for it
                com.google.firebase.dynamiclinks.DynamicLink.Builder linkBuilder = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.b().a();
                linkBuilder.d(Uri.parse(link));
                linkBuilder.c();
                com.google.firebase.dynamiclinks.DynamicLink longLink = linkBuilder.a();
                com.google.firebase.dynamiclinks.DynamicLink.Builder shortLinkBuilder = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.b().a();
                // The short-link builder is seeded with longLink.a(), so the long link has to be
                // built first.
                shortLinkBuilder.e(longLink.a());
                // SharePostListener receives the item listener, the post and its id, and is
                // registered through c on what b() returns.
                shortLinkBuilder.b().c(new SharePostListener(itemListener, post, postId));
            }
        }
    }
}
