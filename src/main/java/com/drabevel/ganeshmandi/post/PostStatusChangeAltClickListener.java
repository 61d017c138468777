/*
 * Starts a status change for the post when the status button is tapped. The tap is ignored while
 * the fragment is processing. Otherwise the fragment is marked busy, the status button is
 * disabled, the progress bar is shown, and the post is handed to
 * MarketPlacePostFragment.showGoodsImages.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class PostStatusChangeAltClickListener implements View.OnClickListener {
    private final PostLoadCallback loadCallback;

    private final Post post;

    @Override
    public final void onClick(View view) {
        if (loadCallback.fragment.processing) {
            return;
        }
        // Setting the flag, disabling the button and showing progress before the call stops repeat
        // taps while the call is in progress.
        loadCallback.fragment.processing = true;
        loadCallback.fragment.binding.statusButton.setEnabled(false);
        loadCallback.fragment.binding.progressBar.setVisibility(View.VISIBLE);
        MarketPlacePostFragment.showGoodsImages(loadCallback.fragment, this.post);
    }

    public PostStatusChangeAltClickListener(PostLoadCallback loadCallback, Post post) {
        this.loadCallback = loadCallback;
        this.post = post;
    }
}
