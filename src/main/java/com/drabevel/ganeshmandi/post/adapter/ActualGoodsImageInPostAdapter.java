/*
 * Read-only image list for a post: each ImageModel's Firebase Storage path is loaded through Glide
 * into the single image view of the v2 row, with no delete control.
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

public class ActualGoodsImageInPostAdapter extends FirestoreRecyclerAdapter {

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView goodsImage;

        public ImageViewHolder(View itemView) {

            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.imageview_actual_good_image);

            // Click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActualGoodsImageInPostAdapter.this.z_3.c(getBindingAdapterPosition());
                    // always throws a NullPointerException
                    throw null;
                }
            });
        }
    }
    @Override
    public final void g() {
        getItemCount();
        // always throws a NullPointerException
        throw null;
    }

    protected ActualGoodsImageInPostAdapter() {
        // The superclass is handed null in place of recycler options.
        super(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // The v2 row layout carries only the image view.
        View view = m_2.b(parent, R.layout.item_actual_good_image_v2, parent, false);
        ImageViewHolder imageHolder = new ImageViewHolder(view);
        return imageHolder;
    }

    @Override
    public final void h(RecyclerView.ViewHolder holder, final int position, final Object item) {

        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        ImageModel imageModel = (ImageModel) item;
        final Context context = imageViewHolder.itemView.getContext();
        // Binding needs a model, a context and a non-null image path; otherwise the holder keeps
        // its previous image.
        if (null != imageModel && null != context && null != imageModel.getImage()) {
            com.google.firebase.storage.StorageReference photoRequest = com.google.firebase.storage.FirebaseStorage.a().e(imageModel.getImage());
            ((RequestBuilder) com.bumptech.glide.Glide.e(context).p(photoRequest).c()).M(imageViewHolder.goodsImage);
        }
    }

}
