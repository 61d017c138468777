/*
 * Shows the buyers of a good as a live list of avatars: a photo loaded through Glide when the
 * buyer has one, otherwise a letter avatar. onDataChanged hides the buyers recycler, container and
 * count text when the list is empty, and shows only the recycler and container when it has items.
 * The count text's visibility is therefore only ever lowered here. The host must be a
 * BuyerItemListener before data arrives.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.norsatra.BuyerItemListener;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.storage.StorageReference;

public class BuyerAdapter extends FirestoreRecyclerAdapter<Buy, BuyerAdapter.BuyerViewHolder> {

    /**
     * Typed as the empty BuyersHost but cast to BuyerItemListener on every data change.
     */
    public BuyersHost host;

    public BuyerAdapter(@NonNull FirestoreRecyclerOptions<Buy> options) {
        super(options);
    }

    @Override
    public final void onDataChanged() {
        if (getItemCount() == 0) {
            BuyerItemListener buyersHost = (BuyerItemListener) host;
            buyersHost.fragment.buyerRecycler.setVisibility(View.GONE);
            buyersHost.fragment.buyersContainer.setVisibility(View.GONE);
            buyersHost.fragment.buyersCountText.setVisibility(View.GONE);
        } else {
            BuyerItemListener buyersHost = (BuyerItemListener) host;
            buyersHost.fragment.buyersContainer.setVisibility(View.VISIBLE);
            buyersHost.fragment.buyerRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull BuyerViewHolder holder, int position, @NonNull Buy buy) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        Context context = holder.itemView.getContext();
        // The name is required because the letter avatar uses its first character, upper-cased.
        if (buy == null || buy.getBuyerName() == null || context == null) {
            return;
        }

        // Only row 0 is made visible here. Other rows keep the divider state from the layout or
        // from an earlier bind of the same holder.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A path of only whitespace counts as missing and gets the letter avatar. The two image
        // views are toggled so that exactly one of them shows.
        if (buy.getBuyerPhotoUrl() != null && !buy.getBuyerPhotoUrl().trim().isEmpty()) {
            StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(buy.getBuyerPhotoUrl());
            Glide.with(context)
                    .load(imageRequest)
                    .c()
                    .into(holder.circlePhoto);
            holder.circlePhoto.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.GONE);
        } else {
            // Letter avatar coloured by the buyer's name
            com.amulyakhare.textdrawable.TextDrawable avatarDrawable = ((com.amulyakhare.textdrawable.TextDrawable.Builder) com.amulyakhare.textdrawable.TextDrawable.a())
                    .a(String.valueOf(buy.getBuyerName().charAt(0)).toUpperCase(),
                            holder.avatarGenerator.a(buy.getBuyerName()));
            holder.photoView.setImageDrawable(avatarDrawable);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.circlePhoto.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final BuyerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BuyerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer_seller, parent, false));
    }

    public final class BuyerViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final ImageView circlePhoto, photoView;
        public final com.amulyakhare.textdrawable.util.ColorGenerator avatarGenerator;

        public BuyerViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.view);
            circlePhoto = view.findViewById(R.id.cicleImageView_buyer_seller_photo);
            photoView = view.findViewById(R.id.imageView_buyer_seller_photo);
            // Every holder reads the same static value.
            avatarGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.b;
        }
    }

    /**
     * Marker type for the host field. The adapter uses the host only through the BuyerItemListener
     * cast.
     */
    public interface BuyersHost {
    }

}
