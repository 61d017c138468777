/*
 * Reacts to a click tied to one actual-goods image in the user's own posts. It follows the
 * holder's adapter listener to the post id and the MyPostsFragment. While the fragment's
 * isDeleting flag is clear, it sets the flag and issues a Firestore call on
 * businessmen/<user>/posts/<postId>/actualGoodImages/<imageId> with a ClearFlagOnCompleteListener
 * built on the same bid listener.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.view.View;

import app.bidding.ClearFlagOnCompleteListener;
import app.bidding.MyPostsBidListener;

import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

public final class ActualGoodImageDeleteListener implements View.OnClickListener {

    public final String imageId;
    public final ActualGoodsImageInMyPostAdapter.ImageViewHolder holder;

    public ActualGoodImageDeleteListener(ActualGoodsImageInMyPostAdapter.ImageViewHolder holder, String imageId) {
        this.holder = holder;
        this.imageId = imageId;
    }

    @Override
    public void onClick(View v) {
        ActualGoodsImageInMyPostAdapter.OnGoodsImageActionListener imageListener = holder.outer.listener;
        String imageId = this.imageId;
        // These casts fix the wiring this click needs: the image adapter's listener must be a
        // GoodsImageClickListener and the posts adapter's bindingHolder a MyPostsBidListener, or
        // onClick throws ClassCastException.
        GoodsImageClickListener postImageListener = (GoodsImageClickListener) imageListener;
        MyPostsAdapter.PostsBindingHolder postListener = postImageListener.holder.getAdapter().bindingHolder;
        String postId = postImageListener.postId;
        MyPostsBidListener bidListener = (MyPostsBidListener) postListener;
        MyPostsFragment fragment = bidListener.fragment;
        // only one image delete at a time
        if (!fragment.isDeleting) {
            // The flag is set before the request goes out, so later clicks do nothing while it
            // stays true.
            fragment.isDeleting = true;
            FirebaseProvider.getFirestore().a("businessmen").z(bidListener.fragment.currentUser.P0()).c("posts").z(postId)
                    .c("actualGoodImages").z(imageId).d().c(new ClearFlagOnCompleteListener(bidListener));
        }
    }
}
