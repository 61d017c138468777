/*
 * Shows sellers from a Firestore query of Sell objects as photo rows. When the seller has a photo
 * URL, the image comes from Firebase Storage into the circular view; otherwise a colored tile
 * shows the name's first letter. Position 0 turns its divider visible. After each data change
 * SellerListener learns whether the list is empty, so it must be set before listening begins.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Binds the Snapshot of Sell item to the View of All Seller/Buyer item
 */
public class SellerAdapter extends FirestoreRecyclerAdapter<Sell, SellerAdapter.SellerViewHolder> {
    /**
     * Dereferenced in onDataChanged without a null check.
     */
    public SellerListener listener;

    // ViewHolder
    public final class SellerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView sellerPhoto;
        /**
         * The tile color is derived from the seller name, so one name keeps one color across
         * binds.
         */
        public final ColorGenerator imageOptions;
        public final ImageView circlePhoto;
        public final View divider;

        public SellerViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view);
            circlePhoto = itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            sellerPhoto = itemView.findViewById(R.id.imageView_buyer_seller_photo);
            imageOptions = ColorGenerator.DEFAULT;
        }

    }

    public interface SellerListener {
        void onEmptyDataSet();

        void onDataSet();
    }

    public SellerAdapter(@NonNull FirestoreRecyclerOptions<Sell> options) {
        super(options);
    }

    @Override
    public void onBindViewHolder(@NonNull SellerViewHolder viewholder, int position, @NonNull Sell sell) {
        if (position == -1) return;
        Context context = viewholder.itemView.getContext();

        // Rows with no seller name are skipped because the letter tile needs the name's first
        // character.
        if (sell != null && sell.getSellerName() != null && context != null) {
            // Only the first row sets its divider visible.
            if (position == 0) viewholder.divider.setVisibility(View.VISIBLE);

            if (sell.getSellerPhotoUrl() != null && !sell.getSellerPhotoUrl().trim().isEmpty()) {

                // The URL becomes a Storage reference so Glide loads the photo from Firebase
                // Storage.
                StorageReference request = FirebaseStorage.getInstance().fromUrl(sell.getSellerPhotoUrl());
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(request)
                        .c();
                requestBuilder.into(viewholder.circlePhoto);
                // Each branch sets both views' visibility because a recycled row may still show
                // the other one.
                viewholder.circlePhoto.setVisibility(View.VISIBLE);
                viewholder.sellerPhoto.setVisibility(View.GONE);
            } else {

                //Prefare TextDrawable to generate default image with first alphabet of given name
                TextDrawable drawable = ((TextDrawable.Builder) TextDrawable.builder())
                        .build(String.valueOf(sell.getSellerName().charAt(0)).toUpperCase(), viewholder.imageOptions.getColor(sell.getSellerName()));
                // Example: the name "kisan" gives a tile reading "K" in the color derived from
                // "kisan".
                viewholder.sellerPhoto.setImageDrawable(drawable);
                viewholder.sellerPhoto.setVisibility(View.VISIBLE);
                viewholder.circlePhoto.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public SellerViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        View view = m_2.b(p, R.layout.item_buyer_seller, p, false);
        return new SellerViewHolder(view);
    }

    @Override
    public void onDataChanged() {
        // Called after each batch of snapshot changes, including the first load.
        if (getItemCount() == 0) {
            listener.onEmptyDataSet();
        } else {
            listener.onDataSet();
        }
    }
}
