package com.drabevel.ganeshmandi.deal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.FirebaseStorage;

/**
 * Shows the images for a deal's goods, kept live by a Firestore query. Row clicks and the first
 * non-empty load are reported through goodsClickListener.
 */
public class ActualGoodsImageInDealAdapter extends FirestoreRecyclerAdapter<ImageModel, ActualGoodsImageInDealAdapter.ImageViewHolder> {

    /**
     * This must be assigned before any data or click arrives. onDataChanged and the click handler
     * call it without a null check.
     */
    public GoodsClickListener goodsClickListener;

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link
     * FirestoreRecyclerOptions} for configuration options.
     *
     * @param options the query options
     */
    public ActualGoodsImageInDealAdapter(@NonNull FirestoreRecyclerOptions options) {
        super(options);
    }

    /**
     * Updates the item view to reflect the data in the given model.
     *
     * @param viewHolder The ViewHolder for this item.
     * @param position   The position of this item in the data set.
     * @param model      The item.
     */
    @Override
    public final void onBindViewHolder(@NonNull ImageViewHolder viewHolder, int position, @NonNull ImageModel model) {
        var context = viewHolder.itemView.getContext();
        // Rows without an image URL leave the ImageView untouched.
        if(model != null && context != null && model.getImage() != null) {
            // The stored string is a Storage URL. It is resolved to a reference, and Glide loads
            // that reference.
            var photoReference = FirebaseStorage.getInstance().fromUrl(model.getImage());
            Glide
                    .with(context)
                    .load(photoReference)
                    .c()
                    .into(viewHolder.imageView);
        }
    }

    /**
     * Called whenever the list of snapshots is ready to be rendered on the screen.
     */
    @Override
    public final void onDataChanged() {
        // onDataReady fires only when at least one item exists. An empty result sends no callback.
        if(getItemCount() > 0){
            goodsClickListener.onDataReady();
        }
    }

    /**
     * Called to create a new {@link RecyclerView.ViewHolder}.
     */
    @NonNull
    @Override
    public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = m_2.b(parent, R.layout.item_actual_good_image_v2, parent, false);
        return new ImageViewHolder(view);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview_actual_good_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //triggered when user make choice
                    int position = getBindingAdapterPosition();
                    // The position is NO_POSITION while a row is being removed or rebound, so the
                    // lookup is skipped and getSnapshot never receives -1.
                    if (position != RecyclerView.NO_POSITION) {
                        var goodsSnapshot = outerAdapter().getSnapshots().getSnapshot(position);
                        outerAdapter().goodsClickListener.onGoodsSelected(goodsSnapshot);
                    }
                }
            });
        }

        /**
         * Gives the holder explicit access to the enclosing adapter's snapshots and listener.
         */
        final ActualGoodsImageInDealAdapter outerAdapter() {
            return ActualGoodsImageInDealAdapter.this;
        }
    }

    public interface GoodsClickListener {
        void onGoodsSelected(DocumentSnapshot clickedOrderSnapshot);

        void onDataReady();
    }

}
