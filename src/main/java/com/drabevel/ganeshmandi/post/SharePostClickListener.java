/*
 * Shares an active post through a Firebase Dynamic Link. It skips taps while the fragment is busy
 * and shows post_not_active for a status other than 1. Otherwise it builds a long link that
 * carries the post id and poster id, then requests a short form of it. It hands the asynchronous
 * result to WhatsAppShareListener.
 */
package com.drabevel.ganeshmandi.post;

import common.TextUtils2;

import android.net.Uri;
import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import app.bidding.WhatsAppShareListener;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.DynamicLink;

public final class SharePostClickListener implements View.OnClickListener {
    private final PostLoadCallback loadCallback;

    private final Post post;

    public SharePostClickListener(PostLoadCallback loadCallback, Post post) {
        this.loadCallback = loadCallback;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        if (loadCallback.fragment.processing) {
            return;
        }
        // Only status 1 counts as active; for any other status a message is shown and no link is
        // built.
        if (this.post.getStatus() != 1) {
            TextUtils2.showMessage(loadCallback.fragment.localizedContext, R.string.post_not_active, loadCallback.fragment.requireView(), -1);
            return;
        }
        MarketPlacePostFragment marketPlacePostFragment = loadCallback.fragment;
        Post post = this.post;
        String postId = loadCallback.postId;
        if (!marketPlacePostFragment.processing) {
            marketPlacePostFragment.processing = true;
            // For example, post id p1 and poster id u9 end the link with postId=p1&posterId=u9;
            // the ids are concatenated without any encoding.
            String link = "https://links.example/marketPlacePostFragment?postId=" +
                    postId +
                    "&posterId=" +
                    post.getPosterId();
            DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createLink();
            linkBuilder.setLink(Uri.parse(link));
            linkBuilder.applyDefaults();
            DynamicLink shareLink = linkBuilder.build();
            // A second builder takes the URI of the first link as its long link and requests the
            // short link; the task result goes to WhatsAppShareListener along with the fragment,
            // post and post id.
            DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance().createLink();
            shortLinkBuilder.setLongLink(shareLink.getUri());
            shortLinkBuilder.buildShortLink().addListener(new WhatsAppShareListener(marketPlacePostFragment, post, postId));
        }
    }
}
