/*
 * Binds each Sell trade of one seller from a Firestore query to a card with goods photo,
 * translated goods name and location, price, and relative posting time. Translations are picked
 * out of nested maps by the adapter's languageCode, and for "or" a trailing "|" is cut from area
 * and district names. Every bind swaps the holder's snapshot listener on the matching sell
 * document for a new SellTradeListener, so each holder keeps at most one live registration. Row
 * taps pass the tapped snapshot to TradesListener, which also hears after each data change whether
 * the list is empty.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequests;

import androidx.core.content.ContextCompat;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import common.TextUtils2;

public class SellTradeAdapter extends FirestoreRecyclerAdapter<Sell, SellTradeAdapter.TradeViewHolder> {

    /**
     * Owner of the listed trades; with each snapshot id it forms the path
     * businessmen/{sellerId}/sell/{id}.
     */
    public final String sellerId;
    /**
     * Key into every translated map; for example "or" selects the entries stored under "or".
     */
    public final String languageCode;
    /**
     * Clicks check it for null, but onDataChanged calls it directly, so it must be set before
     * listening starts.
     */
    public TradesListener listener;

    // ViewHolder
    public final class TradeViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView goodsTradePrice;
        public final MaterialTextView goodsTradeQuantity;
        public final MaterialTextView goodsName;
        public final MaterialTextView goodsLocation;
        public final ImageView goodsPhoto;
        public LinearProgressIndicator tradeProgress;
        /**
         * Area and district are kept on the holder between the map lookup and the combined
         * location text.
         */
        public String areaName;
        public String districtName;
        public MaterialTextView bidCreationTime;
        /**
         * Registration of the snapshot listener on this row's sell document, removed before the
         * next bind attaches another.
         */
        public ListenerRegistration sellRegistration;

        public TradeViewHolder(@NonNull View view) {
            super(view);
            goodsPhoto = view.findViewById(R.id.imageView_goods_photo);
            goodsName = view.findViewById(R.id.textView_goods_name);
            goodsLocation = view.findViewById(R.id.textView_goods_location_district);
            goodsTradePrice = view.findViewById(R.id.textView_goods_trade_price);
            goodsTradeQuantity = view.findViewById(R.id.textView_goods_trade_quantity);
            tradeProgress = view.findViewById(R.id.progress_indicator_all_trade);
            Context context = view.getContext();
            bidCreationTime = view.findViewById(R.id.textView_bid_creation_time);
            // The time label color is set once here because it does not vary per trade.
            bidCreationTime.setTextColor(ContextCompat.getColor(context, R.color.white));

            // Text is cleared only when the holder is created; binding then writes these fields
            // when the trade carries the data.
            goodsName.setText("");
            goodsLocation.setText("");
            goodsTradePrice.setText("");
            goodsTradeQuantity.setText("");
            bidCreationTime.setText("");

            view.setOnClickListener((View v) -> {
                // The position is read at tap time, since the row may have moved since it was
                // bound.
                final int adapterPosition = getBindingAdapterPosition();
                // NO_POSITION means the item was removed or its position is waiting on a layout
                // pass, so the tap is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onTradeClick(getSnapshots().getSnapshot(adapterPosition));
                    }
                }
            });
        }
    }

    public interface TradesListener {
        void onTradeClick(DocumentSnapshot snapshot);

        void OnData();

        void OnEmptyData();
    }

    public SellTradeAdapter(@NonNull FirestoreRecyclerOptions<Sell> options, String sellerId, String languageCode) {
        super(options);
        this.sellerId = sellerId;
        this.languageCode = languageCode;
    }

    @Override
    public void onBindViewHolder(@NonNull TradeViewHolder viewHolder, int position, @NonNull Sell trade) {
        Context context = viewHolder.itemView.getContext();

        if (trade != null && context != null) {
            // Without a photo URL the goods image is left untouched.
            if (trade.getGoodsPhotoUrl() != null && !trade.getGoodsPhotoUrl().trim().isEmpty()) {

                StorageReference request = FirebaseStorage.getInstance().fromUrl(trade.getGoodsPhotoUrl());
                ((GlideRequests) Glide.with(context))
                        .load(request)
                        .into(viewHolder.goodsPhoto);
            }

            // The outer key names the field and the inner key the language code; a missing
            // language gives null, which the TextView shows as empty text.
            Map<String, Map<String, String>> catalogueItemMapTranslated = trade.getCatalogueItemMapTranslated();
            if (catalogueItemMapTranslated != null) {
                Map<String, String> catalogueTranslatedItem = catalogueItemMapTranslated.get("goodsName");
                if (catalogueTranslatedItem != null)
                    viewHolder.goodsName.setText(catalogueTranslatedItem.get(languageCode));
            }

            Map<String, Map<String, String>> locationTranslatedItem = trade.getLocMapTranslated();

            if (locationTranslatedItem != null) {
                Map<String, String> locationTranslatedArea = locationTranslatedItem.get("area");
                if (locationTranslatedArea != null) {
                    viewHolder.areaName = locationTranslatedArea.get(languageCode);
                }
                Map<String, String> locationTranslatedDistrict = locationTranslatedItem.get("district");
                if (locationTranslatedDistrict != null) {
                    viewHolder.districtName = locationTranslatedDistrict.get(languageCode);
                }
                // The location text is written only when both area and district resolve.
                if (viewHolder.areaName != null && viewHolder.districtName != null) {
                    if (Objects.equals(languageCode, "or")) {

                        // True only when "|" is the last character; such a name goes through
                        // TextUtils2.trimEnd before the two parts are joined.
                        if (viewHolder.areaName.lastIndexOf("|") == viewHolder.areaName.length() - 1) {
                            viewHolder.areaName = TextUtils2.trimEnd(viewHolder.areaName, 2, 0);
                        }
                        if (viewHolder.districtName.lastIndexOf("|") == viewHolder.districtName.length() - 1) {
                            viewHolder.districtName = TextUtils2.trimEnd(viewHolder.districtName, 2, 0);
                        }
                    }
                    // Example: area "A1" and district "D1" give "A1, D1".
                    viewHolder.goodsLocation.setText(viewHolder.areaName + ", " + viewHolder.districtName);
                }
            }


            String text = "₹ " + androidx.activity.result.d_2.g("#", 2).format(trade.getAskPrice());
            viewHolder.goodsTradePrice.setText(text);

            // The path uses this.sellerId, so every row watches a document under the one seller
            // the adapter was built for.
            DocumentReference sellRef = FirebaseProvider.getFirestore().collection("businessmen").document(this.sellerId).collection("sell").document(getSnapshots().getSnapshot(position).getId());

            // A recycled holder still carries the registration of the trade it showed earlier;
            // removing it stops that listener from updating this row.
            if (viewHolder.sellRegistration != null) {
                viewHolder.sellRegistration.remove();
            }
            // The returned registration is the only handle for stopping these updates, so it is
            // kept on the holder.
            viewHolder.sellRegistration = sellRef.addSnapshotListener(new SellTradeListener(viewHolder, context));

            Calendar cal = Calendar.getInstance();
            cal.setTime(trade.getTimestamp());
            Calendar today = Calendar.getInstance();
            today.getTime();
            //to calculate date difference in minutes
            long diff = DateUtils.minutesBetween(cal, today);

			/*Check  if bid was posted today, yesterday (last one day), or later
				then show accordingly
				1. If posted within last one minute, show, "Now" as status
				2. If posted within 60 minutes, diff will be in minutes
				3. If posted today but more than 60 minutes, show time with "AM" and "PM"
				4. If posted any day earlier than today, show date"			*/

            if (diff <= 1) {
                // Up to one minute shows the localized R.string.now text.
                viewHolder.bidCreationTime.setText(viewHolder.itemView.getContext().getResources().getString(R.string.now));

            } else if ((diff <= 60)) {
                // Example: a diff of 30 shows "30 min".
                viewHolder.bidCreationTime.setText((int) diff + " min");
            } else {

                // Beyond an hour, isToday decides between clock time and day with month.
                DateFormat dateFormat = DateUtils.isToday(trade.getTimestamp())
                        ? new SimpleDateFormat("h:mm a") //"2:00 AM"
                        : new SimpleDateFormat("dd MMM"); //"31 May"
                viewHolder.bidCreationTime.setText(dateFormat.format(trade.getTimestamp()));

            }
        }
    }

    @NonNull
    @Override
    public TradeViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        View view = m_2.b(p, R.layout.item_trade, p, false);
        return new TradeViewHolder(view);
    }

    @Override
    public void onDataChanged() {
        // Called after each batch of snapshot changes, including the first load, so the listener
        // hears OnData or OnEmptyData after every update.
        if (getItemCount() > 0) {
            listener.OnData();
        } else {
            listener.OnEmptyData();
        }
    }
}
