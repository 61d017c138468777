/*
 * Handles a tap on the image view: if no action is running, it marks the fragment busy, disables
 * submit, shows the loading indicator and passes the post to showGoodsImages.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class ActualImageClickListener implements View.OnClickListener {
  public final PostLoadCallback callback;

  public final Post post;

  public ActualImageClickListener(PostLoadCallback callback, Post post) {
    this.callback = callback;
    this.post = post;
  }

  @Override
  public final void onClick(View view) {
    // This processing flag is shared with the other post listeners, so a tap while another action
    // runs does nothing.
    if (callback.fragment.processing) {
      return;
    }
    // Set before the UI changes so any further tap returns early, and this listener never clears
    // it.
    callback.fragment.processing = true;
    callback.fragment.binding.submitButton.setEnabled(false);
    callback.fragment.binding.loadingIndicator.setVisibility(View.VISIBLE);
    MarketPlacePostFragment.showGoodsImages(callback.fragment, post);
  }
}
