/*
 * Handles a like tap. A busy fragment ignores it, and a post whose status is not 1 shows a "not
 * active" message. Otherwise the listener marks the fragment busy and queries the post's likes by
 * the current user. PostLikeListener receives the result together with the post reference and a
 * sharded "likes" counter.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import app.bidding.PostLikeListener;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import common.TextUtils2;

public final class LikeClickListener implements View.OnClickListener {
  public final PostLoadCallback callback;

  public final Post post;

  public LikeClickListener(PostLoadCallback callback, Post post) {
    this.callback = callback;
    this.post = post;
  }

  @Override
  public final void onClick(View view) {
    if (callback.fragment.processing) {
      return;
    }
    if (post.getStatus() != 1) {
      TextUtils2.show(callback.fragment.localizedContext, R.string.post_not_active, callback.fragment.requireView(), -1);
      return;
    }
    MarketPlacePostFragment fragment = callback.fragment;
    String postId = callback.postId;
    if (!fragment.processing) {
      fragment.processing = true;
      // Builds the path businessmen/{posterId}/posts/{postId}, so the post's poster id and the
      // callback's post id both have to be set.
      DocumentReference postRef = fragment.firestore.a("businessmen").z(post.getPosterId()).c("posts").z(postId);
      ShardedCounter likeCounter = new ShardedCounter(postRef, "likes");
      // Look up whether the current user already liked this post
      postRef.c("postLikes").t("likerId", fragment.currentUser.P0()).g(1).c(new PostLikeListener(fragment, postRef, likeCounter));
    }
  }
}
