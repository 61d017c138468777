package com.drabevel.ganeshmandi.post.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

/**
 * The listener of one of my posts' photo list (ActualGoodsImageInMyPostAdapter): it knows the row and the post, so the
 * list shows its label only when there are photos and a photo's delete mark finds the post. Also called
 * MyPostImagesListener and PostImageListener.
 */
public final class GoodsImageClickListener implements ActualGoodsImageInMyPostAdapter.OnGoodsImageActionListener {

    public final MyPostsAdapter.PostViewHolder holder;
    public final String postId;
    public final Views binding;

    public GoodsImageClickListener(MyPostsAdapter.PostViewHolder holder, Post post, String postId) {
        this.holder = holder;
        this.postId = postId;
        this.binding = new Views(holder.itemView.findViewById(R.id.textView_actual_images_label), holder.actualGoodsImages);
    }

    /** The row's photo label and list. */
    public static final class Views {
        public final View actualImagesLabel;
        public final RecyclerView actualImagesList;

        Views(View actualImagesLabel, RecyclerView actualImagesList) {
            this.actualImagesLabel = actualImagesLabel;
            this.actualImagesList = actualImagesList;
        }
    }
}
