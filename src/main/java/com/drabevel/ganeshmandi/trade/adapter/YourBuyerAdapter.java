/*
 * Lists buyers from a Firestore query of Buyer objects; each row shows a photo or letter tile, the
 * buyer name and, when present, a business name. A tap reads the tapped snapshot again, converts
 * it to Buyer and calls TradersListener.onTraderClick with 3, the document id and the buyer name.
 * After each data change the same listener hears whether the list is empty.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buyer;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

//Binds the list of Buyer items to the View
public class YourBuyerAdapter extends FirestoreRecyclerAdapter<Buyer, YourBuyerAdapter.BuyerViewHolder> {

    /**
     * Clicks check it for null, but onDataChanged calls it directly, so it must be set before
     * listening starts.
     */
    public TradersListener listener;

    // ViewHolder
    public final class BuyerViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView traderName;
        public final MaterialTextView businessName;
        public final ImageView traderPhoto;
        public final ImageView circlePhoto;
        /**
         * The tile color is derived from the buyer name, so one name keeps one color.
         */
        public final ColorGenerator imageOptions;

        public BuyerViewHolder(@NonNull View view) {
            super(view);
            circlePhoto = view.findViewById(R.id.cicleImageView_buyer_seller_photo);
            traderPhoto = view.findViewById(R.id.imageview_trader_photo);
            traderName = view.findViewById(R.id.textView_trader_name);
            businessName = view.findViewById(R.id.textView_trader_business_name);
            imageOptions = ColorGenerator.DEFAULT;

            view.setOnClickListener((View v) -> {
                // The position is taken at tap time; NO_POSITION, for a removed item or a pending
                // layout, skips the tap.
                final int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        // The snapshot is converted to Buyer at tap time, so the name passed is
                        // the one now stored at that position.
                        final Buyer buyer = getSnapshots().getSnapshot(adapterPosition).toObject(Buyer.class);
                        // This document id is what fills the sellerId parameter of onTraderClick.
                        final String tradeId = getSnapshots().getSnapshot(adapterPosition).getId();
                        // Every buyer tap passes 3 as tradeMode.
                        listener.onTraderClick(3, tradeId, buyer.getBuyerName());
                    }
                }
            });
        }
    }

    public interface TradersListener {
        //Call this method on DataSet
        void onDataSet();

        //Call this method on empty Data Set
        void onEmptyDataSet();

        //Call this method on any item click
        void onTraderClick(int tradeMode, String sellerId, String buyerName);
    }


    public YourBuyerAdapter(@NonNull FirestoreRecyclerOptions<Buyer> options) {
        super(options);

    }

    @Override
    public void onBindViewHolder(@NonNull BuyerViewHolder viewholder, int position, @NonNull Buyer buyer) {
        Context context = viewholder.itemView.getContext();

        // Rows with a null buyer name are left untouched because the letter tile needs its first
        // character.
        if (buyer != null && buyer.getBuyerName() != null && context != null) {
            // Cleared before refilling so a recycled row starts blank.
            viewholder.traderName.setText("");
            viewholder.businessName.setText("");

            if (buyer.getBuyerPhotoUrl() != null && !buyer.getBuyerPhotoUrl().trim().isEmpty()) {

                // The URL becomes a Storage reference so Glide loads the photo from Firebase
                // Storage.
                StorageReference request = FirebaseStorage.getInstance().fromUrl(buyer.getBuyerPhotoUrl());
                Glide.with(context)
                        .load(request)
                        .c()
                        .into(viewholder.circlePhoto);

                // Each branch sets both views' visibility because a recycled row may still show
                // the other one.
                viewholder.circlePhoto.setVisibility(View.VISIBLE);
                viewholder.traderPhoto.setVisibility(View.GONE);
            } else {

                //Prefare TextDrawable to generate default image with first alphabet of given name
                TextDrawable drawable = new TextDrawable.Builder()
                        .build(String.valueOf(buyer.getBuyerName().charAt(0)).toUpperCase(), viewholder.imageOptions.getColor(buyer.getBuyerName()));
                // Example: the name "kisan" gives a tile reading "K" in the color derived from
                // "kisan".
                viewholder.traderPhoto.setImageDrawable(drawable);
                viewholder.traderPhoto.setVisibility(View.VISIBLE);
                viewholder.circlePhoto.setVisibility(View.GONE);
            }
            viewholder.traderName.setText(buyer.getBuyerName());
            // A null or empty business name hides the line, so the row collapses it instead of
            // leaving a blank gap.
            if (buyer.getBusinessName() != null && !buyer.getBusinessName().isEmpty()) {
                viewholder.businessName.setText(buyer.getBusinessName());
                viewholder.businessName.setVisibility(View.VISIBLE);
            } else {
                viewholder.businessName.setText("");
                viewholder.businessName.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public BuyerViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        View view = m_2.b(p, R.layout.item_trader, p, false);
        return new BuyerViewHolder(view);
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
