/*
 * Passes a tap to MarketPlacePostFragment.checkBids with the post and the callback's post id
 * unless the fragment is processing. Unlike the image listeners, it sets no busy state itself.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import com.drabevel.ganeshmandi.model.Post;

public final class BidClickListener implements View.OnClickListener {
  public final PostLoadCallback callback;

  public final Post post;

  public BidClickListener(PostLoadCallback callback, Post post) {
    this.callback = callback;
    this.post = post;
  }

  @Override
  public final void onClick(View view) {
    if (callback.fragment.processing) {
      return;
    }
    MarketPlacePostFragment.checkBids(callback.fragment, post, callback.postId);
  }
}
