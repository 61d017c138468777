/*
 * Opens the poster's contact screen for an active post. Taps are ignored while the fragment is
 * busy, and a status other than 1 only shows the post_not_active message. Otherwise the fragment
 * is marked as processing and navigates with a BusinessMan built from the poster fields of the
 * post.
 */
package com.drabevel.ganeshmandi.post;

import common.TextUtils2;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;

public final class ContactPosterClickListener implements View.OnClickListener {
    private final PostLoadCallback loadCallback;

    private final Post post;

    public ContactPosterClickListener(PostLoadCallback loadCallback, Post post) {
        this.loadCallback = loadCallback;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // The processing flag lives on the fragment and is shared by every listener here, so a tap
        // is dropped while any other action is running.
        if (loadCallback.fragment.processing) {
            return;
        }
        if (this.post.getStatus() != 1) {
            TextUtils2.showMessage(loadCallback.fragment.localizedContext,
                    R.string.post_not_active, loadCallback.fragment.requireView(), -1);
            return;
        }
        MarketPlacePostFragment marketPlacePostFragment = loadCallback.fragment;
        Post post = this.post;
        String postId = loadCallback.postId;
        if (!marketPlacePostFragment.processing) {
            // The flag is set before navigating so that a second tap during navigation is dropped;
            // this listener never clears it.
            marketPlacePostFragment.processing = true;
            // Only the poster's name, phone and photo URL are copied; the phone is also passed on
            // its own, together with the post id.
            BusinessMan businessMan = new BusinessMan();
            businessMan.setName(post.getPosterName());
            businessMan.setPhone(post.getPosterMobile());
            businessMan.setPhotoUrl(post.getPosterPhotoUrl());
            marketPlacePostFragment.navigateToBusinessman(businessMan, post.getPosterMobile(), postId);
        }
    }
}
