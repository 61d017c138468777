/*
 * Binds bid records from a FirebaseUI Firestore query to list rows showing the poster, a goods
 * photo, the goods name and location in the chosen language, and a one-line bid summary with a
 * relative time, the rounded quantity and a two-decimal price. Each row's more button gets a
 * BidOptionsClickListener built from that row's resolved strings. onDataChanged switches the host
 * fragment between the list and its empty state. To do that it casts bindingHolder to
 * MyBidsActionListener, so bindingHolder must hold such an instance before the first snapshot
 * arrives.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.bidding.MyBidsActionListener;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import formatting.TextFormatter;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import common.TextUtils2;

public class MyBidsAdapter extends FirestoreRecyclerAdapter<PostBid, MyBidsAdapter.BidViewHolder> {

    /**
     * Callback type for row actions, taking an action code, two bid ids and the bid itself; the
     * field below must hold a MyBidsActionListener because onDataChanged casts it.
     */
    public interface BidsBindingHolder {
        void onBidAction(int bidAction, String bidId, PostBid bid, String firestoreBidId);
    }
    public BidsBindingHolder bindingHolder;
    /**
     * Selects the entry in each per-language translation map; the value "or" also turns on
     * trimming of a trailing "|" in location names.
     */
    public final String languageCode;

    public MyBidsAdapter(@NonNull FirestoreRecyclerOptions<PostBid> options, String languageCode) {
        super(options);
        this.languageCode = languageCode;
    }

    @Override
    public final void onBindViewHolder(@NonNull BidViewHolder holder, int position, @NonNull PostBid postBid) {
        Context context = holder.itemView.getContext();
        // Returns before the reset below when the bid lacks a bidder id, bidder name or poster
        // name, so such a row is not filled at all.
        if (postBid == null || context == null || postBid.getBidderId() == null
        || postBid.getBidderName() == null || postBid.getPosterName() == null) {
            return;
        }
        // String resources are read through this context, so labels such as "now" and the bid
        // label follow languageCode.
        Context localizedContext = LocaleUtil.createLocalizedContext(context, languageCode);

        // reset views
        holder.posterName.setText("");
        // Holders are recycled, so the text is cleared first; goods name, location and bid details
        // stay empty when their data is missing further down.
        holder.posterBusinessName.setText("");
        holder.goodsName.setText("");
        holder.goodsLocation.setText("");
        holder.bidDetails.setText("");

        // poster
        String posterName = postBid.getPosterName();
        holder.posterName.setText(TextFormatter.format(posterName));


        String posterBusinessName = postBid.getPosterBusinessName();
        // A null or empty business name hides the view with GONE, so it takes no space in the row.
        if (posterBusinessName != null && !posterBusinessName.isEmpty()) {
            holder.posterBusinessName.setText(TextFormatter.format(posterBusinessName));
            holder.posterBusinessName.setVisibility(View.VISIBLE);
        }
        else {
            holder.posterBusinessName.setText("");
            holder.posterBusinessName.setVisibility(View.GONE);
        }

        // goods & location
        String goodsPhotoUrl = postBid.getGoodsPhotoUrl();
        // A null or blank URL skips the image load.
        if (goodsPhotoUrl != null && !goodsPhotoUrl.trim().isEmpty()) {
            FirebaseStorage imageLoader = FirebaseStorage.getInstance();
            StorageReference imageRequest = imageLoader.createRequest(goodsPhotoUrl);
            GlideApp.with(context)
                    .load(imageRequest)
                    .dontAnimate()
                    .into(holder.goodsPhoto);
        }

        String goodsName = null;
        if (postBid.getCatalogueItemMapTranslated() != null
            && postBid.getCatalogueItemMapTranslated().get("goodsName") != null) {
            // The result is null when the map has no entry for languageCode, and setText(null)
            // shows an empty field.
            goodsName = postBid.getCatalogueItemMapTranslated().get("goodsName").get(languageCode);
            holder.goodsName.setText(goodsName);
        }

            String supplyArea = null;
            String supplyDistrict = null;
            // The location is shown only when both the area and district maps exist and both have
            // a translation for languageCode.
            if (postBid.getPosterLocMapTranslated() != null
                    && postBid.getPosterLocMapTranslated().get("area") != null
                    && postBid.getPosterLocMapTranslated().get("district") != null) {
                supplyArea = Objects.requireNonNull(postBid.getPosterLocMapTranslated().get("area")).get(languageCode);
                supplyDistrict = Objects.requireNonNull(postBid.getPosterLocMapTranslated().get("district")).get(languageCode);
                if (supplyArea != null && supplyDistrict != null) {
                    if (Objects.equals(languageCode, "or")) {
                        // For "or", a value whose last character is "|" is passed to
                        // TextUtils2.removeLastChars with 2 and 0 before display.
                        if (supplyArea.lastIndexOf("|") == (supplyArea.length() - 1)) {
                            supplyArea = TextUtils2.removeLastChars(supplyArea, 2, 0);
                        }
                        if (supplyDistrict.lastIndexOf("|") == (supplyDistrict.length() - 1)) {
                            supplyDistrict = TextUtils2.removeLastChars(supplyDistrict, 2, 0);
                        }
                    }
                    // Example: area "A" and district "D" give "@A, D".
                    holder.goodsLocation.setText("@" + supplyArea + ", " + supplyDistrict);
                }
            }

            // my bid on goods and quantity
            DecimalFormat decimalFormat = new DecimalFormat("#");
            int minFraction = 2;
            // The pattern "#" with a minimum of two fraction digits gives 1250 as "1250.00" and
            // 12.5 as "12.50".
            decimalFormat.setMinimumFractionDigits(minFraction);

            // TimeStamp
            String timestamp = "";
            Date date = postBid.getTimestamp();
            if (date != null) {
                // minutes since the bid
                Calendar calendar = Calendar.getInstance();
                // The difference is in whole minutes, truncated. At 0 or 1 minute it shows "now",
                // which also covers future times. From 2 to 60 minutes it shows for example "45
                // min". Older times from today use "h:mm a" and earlier days use "dd MMM".
                long diff = TimeUnit.MILLISECONDS.toMinutes(calendar.getTimeInMillis() - date.getTime());
                if (diff <= 1) {
                    timestamp = localizedContext.getResources().getString(R.string.now);
                } else if (diff <= 60) { // 60 min
                    timestamp = (int)diff + " min";
                } else if (DateUtils.isToday(date)) {
                    timestamp = new SimpleDateFormat("h:mm a").format(date);
                } else {
                    timestamp = new SimpleDateFormat("dd MMM").format(date);
                }
            }

            // Post type 11 uses the buy-bid label and 12 the sell-bid label; any other type leaves
            // bidDetails empty from the reset. Example: quantity 9.6 and price 1250 give "45 min
            // #label: 10 unit @ ₹1250.00" followed by the bid unit with no space.
            if (postBid.getPostType() == 11) {
                holder.bidDetails.setText(timestamp + " " + "#"
                        + localizedContext.getResources().getString(R.string.your_buy_bid) + ":"
                        + " " + Math.round(postBid.getBidderBidQuantity())
                        + " " + postBid.getBidderBidQuantityUnit()
                        + " " + "@" + " " + "₹" + decimalFormat.format(postBid.getBidderBidPrice()) + postBid.getBidderBidUnit());
            }
            else if (postBid.getPostType() == 12) {
                holder.bidDetails.setText(timestamp + " " + "#"
                        + localizedContext.getResources().getString(R.string.your_sell_bid) + ":"
                        + " " + Math.round(postBid.getBidderBidQuantity())
                        + " " + postBid.getBidderBidQuantityUnit()
                        + " " + "@" + " " + "₹" + decimalFormat.format(postBid.getBidderBidPrice()) + postBid.getBidderBidUnit());
            }

            String finalGoodsName = goodsName;
            String finalSupplyArea = supplyArea;
            String finalSupplyDistrict = supplyDistrict;
            // A one-element array gives the listener a mutable flag, created false again on every
            // bind.
            boolean[] morePressed = {false};
            // The goods name, area and district passed here may be null when their translations
            // were missing.
            holder.moreButton.setOnClickListener(new BidOptionsClickListener(holder, morePressed, postBid, finalGoodsName, finalSupplyArea, finalSupplyDistrict));
    }

    @NonNull
    @Override
    public final BidViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
       // Passing false leaves attaching the row to the RecyclerView, while the parent still
       // supplies the layout params.
       return new BidViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_bid, viewGroup, false));
    }

    @Override
    public final void onDataChanged() {
        // FirebaseUI calls this after each batch of snapshot changes; the progress bar is hidden
        // in both branches, and only the list and empty-state views swap.
        if (getItemCount() > 0) {
            ((MyBidsActionListener)bindingHolder).fragment.binding.emptyState.setVisibility(View.GONE);
            ((MyBidsActionListener)bindingHolder).fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            ((MyBidsActionListener)bindingHolder).fragment.binding.progressBar.setVisibility(View.GONE);
        }
        else {
            ((MyBidsActionListener)bindingHolder).fragment.binding.recyclerView.setVisibility(View.GONE);
            ((MyBidsActionListener)bindingHolder).fragment.binding.emptyState.setVisibility(View.VISIBLE);
            ((MyBidsActionListener)bindingHolder).fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each row view once at creation, so binds only set content.
     */
    public final class BidViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView posterName;
        public final MaterialTextView posterBusinessName;
        public final ImageView goodsPhoto;
        public final MaterialTextView goodsName, goodsLocation;
        public final MaterialTextView bidDetails;

        public final MaterialButton moreButton;

        public BidViewHolder(@NonNull View view) {
            super(view);
            posterName = view.findViewById(R.id.textView_poster_name);
            posterBusinessName = view.findViewById(R.id.textView_poster_business_name);
            goodsPhoto = view.findViewById(R.id.cicleImageView_goods_photo);
            goodsName = view.findViewById(R.id.textView_goods_name);
            goodsLocation = view.findViewById(R.id.textView_goods_location);
            bidDetails = view.findViewById(R.id.textView_bidder_bid_details);
            moreButton = view.findViewById(R.id.button_more);
        }

        /**
         * Gives code holding only a holder a way back to the enclosing adapter.
         */
        public MyBidsAdapter getAdapter() {
            return MyBidsAdapter.this;
        }
    }
}
