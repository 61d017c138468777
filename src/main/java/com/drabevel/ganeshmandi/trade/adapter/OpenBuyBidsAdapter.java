/*
 * Lists the open bids on a buy as live rows showing who bid, the pending quantity and rounded
 * price, and how long ago the bid was made. On every data change, onDataChanged ends the
 * OpenBidsFragment loading state and toggles its empty text. Each row shows the buyer's photo or a
 * letter avatar, and shows the you string instead of the name when the bidder is the current user.
 * The callback field must be set, as an OpenBidsFragmentCallbacks, before data arrives.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment.OpenBidsFragmentCallbacks;
import com.drabevel.ganeshmandi.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.google.firebase.storage.StorageReference;

/**
 * RecyclerView adapter that shows list of buyers in open buy
 */
public class OpenBuyBidsAdapter extends FirestoreRecyclerAdapter<Buy, OpenBuyBidsAdapter.BidViewHolder> {

    /**
     * Compared with each buy's buyerId to label the user's own bids.
     */
    public final String currentUserId;
    public OpenBidsCallback callback;
    /**
     * Context passed in at construction and used for the now and you strings. Glide instead uses
     * the item view's context.
     */
    public final Context context;

    public OpenBuyBidsAdapter(@NonNull FirestoreRecyclerOptions<Buy> options, String userId, Context context) {
        super(options);
        this.currentUserId = userId;
        this.context = context;
    }

    @Override
    public final void onDataChanged() {
        Log.d("OpenBuyBidsAdapter", "onDataChanged: " + getItemCount());
        if (getItemCount() == 0) {
            OpenBidsFragmentCallbacks callbacks = (OpenBidsFragmentCallbacks) callback;
            callbacks.fragment.noDataView.setVisibility(View.VISIBLE);
            OpenBidsFragment fragment = callbacks.fragment;
            fragment.noDataView.setText(fragment.context.getResources().getString(R.string.nothing_to_show));
            callbacks.fragment.progressBar.setVisibility(View.GONE);
            // Both branches hide the progress bar and set isIdle, so the first delivery ends
            // loading whether it is empty or not.
            callbacks.fragment.isIdle = true;
        } else {
            OpenBidsFragmentCallbacks callbacks = (OpenBidsFragmentCallbacks) callback;
            callbacks.fragment.noDataView.setVisibility(View.GONE);
            callbacks.fragment.progressBar.setVisibility(View.GONE);
            callbacks.fragment.isIdle = true;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull BidViewHolder holder, int position, @NonNull Buy buy) {
        Context context = holder.itemView.getContext();
        if (buy == null || buy.getBuyerName() == null || context == null) {
            return;
        }

        // Cleared first so that a recycled row never shows the previous bid's text while the new
        // values are set.
        holder.nameView.setText("");
        holder.bidView.setText("");
        holder.timeView.setText("");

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
            com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder()
                    .a(String.valueOf(buy.getBuyerName().charAt(0)).toUpperCase(),
                            holder.avatarGenerator.a(buy.getBuyerName()));
            holder.photoView.setImageDrawable(avatarDrawable);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.circlePhoto.setVisibility(View.GONE);
        }

        // When the ids match, the you string replaces the stored name.
        if (!buy.getBuyerId().equals(currentUserId)) {
            holder.nameView.setText(buy.getBuyerName());
        } else {
            holder.nameView.setText(this.context.getResources().getString(R.string.you));
        }

        // Math.round turns a bid price of 1249.6 into 1250. The bid unit is appended with no space
        // before it, while the quantity unit is separated by spaces.
        holder.bidView.setText(buy.getPendingQuantity() + " " + buy.getQuantityUnit() + " @ \u20b9" + Math.round(buy.getBidPrice()) + buy.getBidUnit());

        Calendar calendarBidCreationTime = Calendar.getInstance();
        calendarBidCreationTime.setTime(buy.getTimestamp());

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.getTime();

        // 0 or 1 minute shows the now string, and 30 minutes shows "30 min". From 61 minutes the
        // row shows "h:mm a" if the bid is from today, otherwise "dd MMM", both in the device's
        // default locale.
        long minutes = DateUtils.minutesBetween(calendarBidCreationTime, calendarNow);
        if (minutes <= 1) {
            holder.timeView.setText(this.context.getResources().getString(R.string.now));
        } else if (minutes > 60) {
            DateFormat dateFormat;
            if (DateUtils.isToday(buy.getTimestamp())) {
                dateFormat = new SimpleDateFormat("h:mm a");
            } else {
                dateFormat = new SimpleDateFormat("dd MMM");
            }
            holder.timeView.setText(dateFormat.format(buy.getTimestamp()));
        } else {
            holder.timeView.setText((int) minutes + " min");
        }

    }

    @NonNull
    @Override
    public final BidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BidViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_bid, parent, false));    }


    /**
     * Class that contains view and other relevant widget references of single bid among the list of bids
     */
    public final class BidViewHolder extends RecyclerView.ViewHolder {

        public final ImageView circlePhoto, photoView;
        public final MaterialTextView nameView, bidView;
        public MaterialTextView timeView;
        public final com.amulyakhare.textdrawable.util.ColorGenerator avatarGenerator;

        public BidViewHolder(View view) {
            super(view);
            circlePhoto = view.findViewById(R.id.cicleImageView_buyer_seller_photo);
            photoView = view.findViewById(R.id.imageview_trader_photo);
            nameView = view.findViewById(R.id.textView_trader_name);
            bidView = view.findViewById(R.id.textView_trader_bid);
            timeView = view.findViewById(R.id.textView_bid_creation_time);
            avatarGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.b;
        }
    }

    /**
     * Marker type for the callback field. The adapter uses the callback only through the
     * OpenBidsFragmentCallbacks cast.
     */
    public interface OpenBidsCallback {
    }
}
