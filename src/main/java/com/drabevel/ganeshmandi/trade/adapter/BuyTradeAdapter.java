/*
 * Lists a business's buy documents as trade rows, each showing the goods photo, translated name
 * and location, bid price and a relative creation time. onDataChanged toggles the TradesFragment
 * empty text. Binding fills a row from the Buy model and registers a BuyTradeListener for that row
 * through a chain built from "businessmen", businessId, "buy" and the row's snapshot id. A row tap
 * passes its snapshot to TradesFragment.navigateWithTrade. The listener field must be set, as a
 * TradesFragmentCallbacks, before data arrives.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.TradesFragment;
import com.drabevel.ganeshmandi.trade.TradesFragment.TradesFragmentCallbacks;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequests;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.storage.StorageReference;

/**
 * RecyclerView adapter that shows list of individual buy
 */
public class BuyTradeAdapter extends FirestoreRecyclerAdapter<Buy, BuyTradeAdapter.TradeViewHolder> {

    /**
     * Used together with each row's snapshot id in the chain that registers that row's
     * BuyTradeListener.
     */
    public final String businessId;
    /**
     * Second-level key into every translated map. A code with no entry leaves the goods name blank
     * and the location unset. Only "or" also turns on the trailing "|" trimming.
     */
    public final String languageCode;
    /**
     * Typed as the empty TradesCallback but cast to TradesFragmentCallbacks. onDataChanged uses it
     * without a null check, while a row tap is skipped when it is null.
     */
    public TradesCallback listener;


    public BuyTradeAdapter(@NonNull FirestoreRecyclerOptions<Buy> options, String businessId, String languageCode) {
        super(options);
        this.businessId = businessId;
        this.languageCode = languageCode;
    }

    @Override
    public final void onDataChanged() {
        // Only the item count matters here. A non-empty list hides the empty text but leaves its
        // string unchanged.
        if (getItemCount() > 0) {
            ((TradesFragmentCallbacks) listener).fragment.noDataText.setVisibility(View.GONE);
            Log.d("TradesFragment", "OnData: " );

        } else {
            TradesFragmentCallbacks callbacks = (TradesFragmentCallbacks) listener;
            callbacks.fragment.noDataText.setVisibility(View.VISIBLE);
            TradesFragment fragment = callbacks.fragment;
            fragment.noDataText.setText(fragment.context.getResources().getString(R.string.nothing_to_show));
            Log.d("TradesFragment", "OnEmptyData: " );

        }
    }

    @Override
    public final void onBindViewHolder(@NonNull final TradeViewHolder holder, int position, @NonNull Buy buy) {
        Context context = holder.itemView.getContext();
        if (buy == null || context == null) {
            return;
        }
        //Set image of goods
        if (buy.getGoodsPhotoUrl() != null && ! buy.getGoodsPhotoUrl().isEmpty()) {
            // When there is no photo path, nothing is loaded and a recycled row keeps its previous
            // image.
            StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(buy.getGoodsPhotoUrl());
            ((GlideRequests) Glide.with(context))
                    .load(imageRequest).into(holder.goodsPhoto);
        }




        // The translated maps are keyed first by field name ("goodsName", "area", "district") and
        // then by languageCode.
        Map<String, Map<String, String>> catalogueItemMap = buy.getCatalogueItemMapTranslated();
        if (catalogueItemMap != null) {
            Map<String, String> goodsNameMap = catalogueItemMap.get("goodsName");
            if (goodsNameMap != null) {
                String name = goodsNameMap.get(languageCode);
                holder.goodsName.setText(name);
            }
        }


        Map<String, Map<String, String>> locMapTranslated = buy.getLocMapTranslated();
        if(locMapTranslated != null){
            Map<String, String> areaMap = locMapTranslated.get("area");
            if (areaMap != null){
                // area and district are stored on the holder. When the current buy lacks one of
                // them, the value from the previous buy bound to this holder is used.
                holder.area = areaMap.get(languageCode);
            }
            Map<String, String> districtMap = locMapTranslated.get("district");
            if (districtMap != null){
                holder.district = districtMap.get(languageCode);
            }

            if(holder.area != null && holder.district != null){
                if(Objects.equals(languageCode, "or")){
                    // For "or" only, a value whose last character is "|" loses its last two
                    // characters, so "abc |" becomes "abc". A "|" anywhere else leaves the text
                    // whole.
                    if(holder.area.lastIndexOf("|") == (holder.area.length()) - 1){
                        holder.area = holder.area.substring(0, holder.area.length() - 2);
                    }
                    if(holder.district.lastIndexOf("|") == (holder.district.length()) - 1){
                        holder.district = holder.district.substring(0, holder.district.length() - 2);
                    }
                }

                // Set only when both parts are known. Otherwise the view keeps its earlier text,
                // which the constructor starts as empty.
                holder.location.setText(holder.area + ", " + holder.district);
            }
        }
        //Set price of trade
        NumberFormat digitFormat = androidx.activity.result.d_2.g("#", 2);
        String price = "\u20b9 " + digitFormat.format(buy.getBidPrice());
        holder.price.setText(price);

        //Attach the trade listener to this buy's document

        if (holder.buyRegistration != null) {
            // A recycled holder still holds the registration from its previous row. Removing it
            // first stops that document's updates from reaching this row and keeps one live
            // listener per holder.
            holder.buyRegistration.remove();
        }
        // The document id comes from the snapshot at this position, not from the Buy model.
        holder.buyRegistration = FirebaseProvider.getFirestore()
                .a("businessmen")
                .z(businessId).c("buy")
                .z(getSnapshots().getSnapshot(position).getId())
                .a(new BuyTradeListener(holder, context));

        //Set time of buy creation
        Calendar calendarBuyCreationTime = Calendar.getInstance();
        calendarBuyCreationTime.setTime(buy.getTimestamp());

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.getTime();

        // Up to 1 minute shows the now string, 2 to 60 minutes show text such as "45 min", and
        // over 60 minutes show a time or a date. Example: created at 1:40 pm and bound at 3:10 pm,
        // minutes is 90 and isToday holds, so the row reads "1:40 PM".
        long minutes = DateUtils.minutesBetween(calendarBuyCreationTime, calendarNow);
        if (minutes <= 1) {
            holder.timeView.setText(holder.itemView.getContext().getResources().getString(R.string.now));
        } else if (minutes > 60) {
            DateFormat dateFormat;
            if (DateUtils.isToday(buy.getTimestamp())) {
                // Both patterns format with the device's default locale, not with languageCode.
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
    public final TradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false);
        return new TradeViewHolder(view);
    }

    /**
     * Class that contains view and other relevant widget references of single trade among the list of trades
     */
    public final class TradeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView goodsPhoto;
        public final MaterialTextView goodsName, location, price, quantity;
        public MaterialTextView timeView;
        public String area, district;

        public LinearProgressIndicator progressIndicator;
        /**
         * Set on every bind and removed at the start of the next bind of the same holder.
         */
        public ListenerRegistration buyRegistration;

        public TradeViewHolder(View view) {
            super(view);
            goodsPhoto = view.findViewById(R.id.imageView_goods_photo);
            goodsName = view.findViewById(R.id.textView_goods_name);
            location = view.findViewById(R.id.textView_goods_location_district);
            price = view.findViewById(R.id.textView_goods_trade_price);
            quantity = view.findViewById(R.id.textView_goods_trade_quantity);
            progressIndicator = view.findViewById(R.id.progress_indicator_all_trade);
            timeView = view.findViewById(R.id.textView_bid_creation_time);
            // Every row's time text is white, set once when the holder is created.
            timeView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));

            // Starting blank means a first bind that lacks a name or location shows nothing
            // instead of the layout's own text.
            goodsName.setText("");
            location.setText("");
            price.setText("");
            // onBindViewHolder never writes quantity. The BuyTradeListener is given the holder.
            quantity.setText("");

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    // Taps on a row being removed (NO_POSITION), or made before a listener is set,
                    // are ignored.
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        DocumentSnapshot snapshot = getSnapshots().getSnapshot(position);
                        TradesFragment fragment = ((TradesFragmentCallbacks) listener).fragment;
                        // Passes the fragment's own tradeType together with the tapped snapshot.
                        TradesFragment.navigateWithTrade(fragment, fragment.tradeType, snapshot);
                    }
                }
            });
        }
    }

    /**
     * Marker type for the listener field. The adapter uses the listener only through the
     * TradesFragmentCallbacks cast.
     */
    public interface TradesCallback {
    }

}
