/*
 * Binds live Firestore bid documents to item_bid rows through FirebaseUI's
 * FirestoreRecyclerAdapter. Each row shows a relative or clock timestamp and a quantity-and-price
 * line, with strings read from a context built from languageCode. The bidder's photo or initial
 * avatar, name, business name and a call button appear only when the bid's poster id matches the
 * auth value from FirebaseProvider, and are hidden otherwise. g reports the item count, or
 * emptiness, to the BidActionListener held in listener.
 */
package com.drabevel.ganeshmandi.post.adapter;

import common.ButtonTextUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import formatting.TextFormatter;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostBidAdapter extends FirestoreRecyclerAdapter<PostBid, PostBidAdapter.BidViewHolder> {

    /**
     * Used only to build the localized context for resource strings; the date patterns below
     * format with the device's default locale.
     */
    public final String languageCode;
    /**
     * Public and not set by the constructor; g dereferences it, so it must be assigned before g
     * runs.
     */
    public BidActionListener listener;

    public PostBidAdapter(@NonNull FirestoreRecyclerOptions<PostBid> options, String languageCode) {
        super(options);
        this.languageCode = languageCode;
    }

    public interface BidActionListener {
        void onBidSelected(PostBid bid);

        void onItemCountChanged(int itemCount);

        void onEmpty();
    }

    @Override
    public void g() {
        // Exactly one callback fires: a positive count goes to onItemCountChanged, and zero goes
        // to onEmpty.
        if (getItemCount() > 0) {
            listener.onItemCountChanged(getItemCount());
        } else {
            listener.onEmpty();
        }
    }

    @NonNull
    @Override
    public BidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BidViewHolder(m_2.b(parent, R.layout.item_bid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BidViewHolder holder, int position, @NonNull PostBid bid) {
        Context context = holder.itemView.getContext();
        // Returns before touching the holder, so a recycled row skipped here keeps whatever the
        // previous bid put in its views; bidderName must be non-null because its first character
        // is read below.
        if (bid == null || context == null || bid.getBidderId() == null || bid.getBidderName() == null || FirebaseProvider.getAuth().f == null) {
            return;
        }
        String languageCode = this.languageCode;
        Context localizedContext = LocaleUtil.getLocalizedContext(context, languageCode);
        // Cleared first so that text from a recycled row never survives a branch that leaves a
        // field unset.
        holder.posterName.setText("");
        holder.posterBusinessName.setText("");
        holder.bidDetails.setText("");
        // bidder details, shown only to the poster
        if (bid.getPosterId().equals(FirebaseProvider.getAuth().f.P0())) {
            // A blank or whitespace-only URL counts as missing and falls through to the initial
            // avatar; otherwise Glide loads the image through a Firebase Storage reference made
            // from the URL.
            if (bid.getBidderPhotoUrl() != null && !bid.getBidderPhotoUrl().trim().isEmpty()) {
                StorageReference imageRequest = FirebaseStorage
                        .getInstance()
                        .fromUrl(bid.getBidderPhotoUrl());
                ((RequestBuilder) Glide.e(context)
                        .load(imageRequest)
                        .c())
                        .into(holder.bidderPhoto);
                // The photo and the initial avatar share one slot, so each branch shows one and
                // hides the other.
                holder.bidderPhoto.setVisibility(View.VISIBLE);
                holder.bidderInitialAvatar.setVisibility(View.GONE);
            } else {
                TextDrawable.IShapeBuilder builder = TextDrawable.builder();
                // Only the bidder name's first character is drawn, upper-cased, so a name starting
                // with r gets R; the name must not be empty, or charAt(0) throws.
                String posterName = String.valueOf(bid.getBidderName().charAt(0)).toUpperCase();
                // The colour is chosen from the name itself, so the same bidder name gets the same
                // avatar colour on every row.
                int nameColor = holder.avatarColorPicker.getColor(bid.getBidderName());
                TextDrawable drawable = ((TextDrawable.Builder) builder).build(posterName, nameColor);
                holder.bidderInitialAvatar.setImageDrawable(drawable);
                holder.bidderInitialAvatar.setVisibility(View.VISIBLE);
                holder.bidderPhoto.setVisibility(View.GONE);
            }
            holder.bidderImageLayout.setVisibility(View.VISIBLE);
            holder.posterName.setText(TextFormatter.formatName(bid.getBidderName()));
            holder.posterName.setVisibility(View.VISIBLE);
            if (bid.getBidderBusinessName() != null && !bid.getBidderBusinessName().trim().isEmpty()) {
                holder.posterBusinessName.setText(TextFormatter.formatName(bid.getBidderBusinessName()));
                holder.posterBusinessName.setVisibility(View.VISIBLE);
            } else {
                holder.posterBusinessName.setText("");
                holder.posterBusinessName.setVisibility(View.GONE);
            }
        } else {
            // Every bidder view is hidden and cleared here because a recycled holder may still
            // carry details from a bid shown to its poster.
            holder.bidderImageLayout.setVisibility(View.GONE);
            holder.bidderPhoto.setVisibility(View.GONE);
            holder.bidderInitialAvatar.setVisibility(View.GONE);
            holder.posterName.setText("");
            holder.posterName.setVisibility(View.GONE);
            holder.posterBusinessName.setText("");
            holder.posterBusinessName.setVisibility(View.GONE);
        }
        // The same ownership test as above, with equals called on the auth value, decides whether
        // the row gets a call button.
        if (FirebaseProvider.getAuth().f.P0().equals(bid.getPosterId())) {
            ButtonTextUtils.setButtonText(localizedContext, R.string.call, holder.callButton);
            holder.callButton.setVisibility(View.VISIBLE);
            // A new PostBidClickListener is attached on each bind so that it holds this row's bid
            // and position, not those of an earlier bid.
            holder.callButton.setOnClickListener(new PostBidClickListener(holder, bid, position));
        } else {
            holder.callButton.setVisibility(View.GONE);
            holder.callButton.setText("");
        }
        // One formatter serves both the per-quintal and the per-kg price below.
        NumberFormat formatter = androidx.activity.result.d_2.g("#", 2);
        String timeStamp = "";
        Date time = bid.getTimestamp();
        if (time != null) {
            Calendar today = Calendar.getInstance();
            long diff = androidx.activity.result.d_2.d(today, time, today);
            // diff is read as minutes, as the min suffix shows: 1 or less gives now, 2 to 60 gives
            // a count such as #45 min, and above 60 gives the clock time for a date DateUtils
            // calls today, or day and month otherwise, so a bid 90 minutes old from today shows as
            // something like #3:15 PM.
            if (diff <= 1) {
                timeStamp = "#" + localizedContext.getResources().getString(R.string.now);
            } else if (diff > 60) {
                SimpleDateFormat sdf = DateUtils.isToday(time) ?
                                       new SimpleDateFormat("h:mm a") :
                                       new SimpleDateFormat("dd MMM");
                timeStamp = "#" + sdf.format(time);
            } else {
                timeStamp = "#" + (int) diff + " min";
            }
        }
        holder.bidTimestamp.setText(timeStamp);
        // Builds quantity @ currency price/quintal (currency price/kg): the quantity is rounded to
        // a whole number, and the per-kg price is the quintal price divided by 100, since a
        // quintal is 100 kg, so 2150 per quintal becomes 21.5 per kg before formatting.
        holder.bidDetails.setText(new StringBuilder().append(Math.round(bid.getBidderBidQuantity()))
                .append(" ")
                .append(localizedContext.getResources().getString(R.string.quintal))
                .append(" ")
                .append("@")
                .append(" ")
                .append("\u20b9")
                .append(formatter.format(bid.getBidderBidPrice()))
                .append("/")
                .append(localizedContext.getResources().getString(R.string.quintal))
                .append(" ")
                .append("(")
                .append("\u20b9")
                .append(formatter.format(bid.getBidderBidPrice() / 100.0))
                .append("/")
                .append(localizedContext.getResources().getString(R.string.kg))
                .append(")")
                .toString());
        if (bid.getPostType() == 11) {
            if (bid.getBidderBidPrice() >= bid.getPosterOfferPrice()) {
                // bid is ok.
                bid.getBidderBidPrice();
                bid.getPosterOfferPrice();
            }
        } else if (bid.getPostType() == 12) {
            if (bid.getBidderBidPrice() <= bid.getPosterOfferPrice()) {
                // bid is ok.
                bid.getBidderBidPrice();
                bid.getPosterOfferPrice();
            }
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it caches the
     * row's views and the colour generator for the initial avatar.
     */
    public final class BidViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout bidderImageLayout;
        public final ImageView bidderPhoto;
        public final ImageView bidderInitialAvatar;
        public final MaterialTextView posterName;
        public final MaterialTextView posterBusinessName;
        public final MaterialButton callButton;
        public final MaterialTextView bidTimestamp;
        public final MaterialTextView bidDetails;
        public final ColorGenerator avatarColorPicker;

        public BidViewHolder(@NonNull View itemView) {
            super(itemView);
            bidderImageLayout = itemView.findViewById(R.id.constraintLayout_bidder_image);
            bidderPhoto = itemView.findViewById(R.id.cicleImageView_bidder_photo);
            bidderInitialAvatar = itemView.findViewById(R.id.imageview_bidder_photo);
            posterName = itemView.findViewById(R.id.textView_poster_name);
            posterBusinessName = itemView.findViewById(R.id.textView_poster_business_name);
            callButton = itemView.findViewById(R.id.button_call);
            bidTimestamp = itemView.findViewById(R.id.textView_bid_timestamp);
            bidDetails = itemView.findViewById(R.id.textView_bidder_bid_details);
            avatarColorPicker = ColorGenerator.DEFAULT;
        }
    }
}
