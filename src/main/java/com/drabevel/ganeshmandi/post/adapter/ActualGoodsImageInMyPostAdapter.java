/*
 * Loads each ImageModel's Firebase Storage path into an image row through Glide and gives each row
 * a delete icon wired to ActualGoodImageDeleteListener. After data changes, g() shows or hides the
 * image label and the list together, through the binding held by the listener. A tap on a row
 * fetches that row's snapshot and requires a listener to be set.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.RequestBuilder;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;

import java.util.Objects;

public class ActualGoodsImageInMyPostAdapter extends FirestoreRecyclerAdapter {

    /**
     * Must be a GoodsImageClickListener by the time data arrives, because g() casts it to reach
     * the label and list views.
     */
    public OnGoodsImageActionListener listener;

    @Override
    public final void g() {
        // Label and list share one visibility, so the heading is hidden whenever the list is
        // empty.
        if (getItemCount() > 0) {
            GoodsImageClickListener imagesListener = (GoodsImageClickListener) listener;
            imagesListener.binding.actualImagesLabel.setVisibility(View.VISIBLE);
            imagesListener.binding.actualImagesList.setVisibility(View.VISIBLE);
        } else {
            GoodsImageClickListener imagesListener = (GoodsImageClickListener) listener;
            imagesListener.binding.actualImagesList.setVisibility(View.GONE);
            imagesListener.binding.actualImagesLabel.setVisibility(View.GONE);
        }
    }

    public interface OnGoodsImageActionListener {
    }

    public ActualGoodsImageInMyPostAdapter(com.firebase.ui.firestore.FirestoreRecyclerOptions options) {
        super(options);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Inflates the v1 row, which carries both the image and a delete icon.
        View view = m_2.b(parent, R.layout.item_actual_good_image_v1, parent, false);
        ImageViewHolder imageHolder = new ImageViewHolder(view);
        return imageHolder;
    }

    @Override
    public final void h(final RecyclerView.ViewHolder holder, final int position, final Object item) {

        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        ImageModel imageModel = (ImageModel) item;
        final Context context = imageViewHolder.itemView.getContext();
        // Rows with no model, context or image path are left unbound and keep whatever a recycled
        // holder last showed.
        if (null != imageModel && null != context && null != imageModel.getImage()) {
            // The string given to the delete listener comes from the snapshot at the holder's
            // current binding position, not from the position argument.
            final String postId = ((com.google.firebase.firestore.DocumentSnapshot) this.z_3.c(holder.getBindingAdapterPosition())).e().h();

            com.google.firebase.storage.StorageReference photoRequest = com.google.firebase.storage.FirebaseStorage.a().e(imageModel.getImage());
            ((RequestBuilder) com.bumptech.glide.Glide.e(context).p(photoRequest).c()).M(imageViewHolder.goodsImage);
            imageViewHolder.deleteImage.setOnClickListener(new ActualGoodImageDeleteListener(imageViewHolder, postId));
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView goodsImage;
        public final ImageView deleteImage;
        public final ActualGoodsImageInMyPostAdapter outer = ActualGoodsImageInMyPostAdapter.this;

        public ImageViewHolder(View itemView) {

            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.imageview_actual_good_image);
            deleteImage = (ImageView) itemView.findViewById(R.id.imageview_delete_actual_good_image);

            // Click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActualGoodsImageInMyPostAdapter adapter = ActualGoodsImageInMyPostAdapter.this;
                    OnGoodsImageActionListener actionListener = adapter.listener;
                    adapter.z_3.c(getBindingAdapterPosition());
                    // fails when no listener is set
                    Objects.requireNonNull(actionListener);
                }
            });
        }
    }
}
