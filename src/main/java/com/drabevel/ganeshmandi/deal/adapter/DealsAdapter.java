/*
 * Binds a live Firestore list of Order documents to cards showing the goods photo, the translated
 * name and location, price, quantity, the order's age and a status ring colored by the viewer's
 * role. The FirestoreRecyclerAdapter base hands each snapshot to onBindViewHolder, and
 * onDataChanged tells the listener whether the list has rows. Each holder's click looks up the
 * snapshot at its current position and passes it to the listener. The language and currentUserId
 * set at construction decide which translation is read and whose status sets the ring color.
 */
package com.drabevel.ganeshmandi.deal.adapter;

import common.TextUtils2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.d_2;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Order;
import com.drabevel.ganeshmandi.util.DateUtils;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.FirebaseStorage;

import androidx.core.content.ContextCompat;

public class DealsAdapter extends FirestoreRecyclerAdapter<Order, DealsAdapter.OrderViewHolder> {

    /**
     * Assigned from outside after construction; onDataChanged calls it without a null check, so it
     * must be set before the first snapshot arrives, while the click handler does check for null.
     */
    public OrderClickListener listener;
    /**
     * Compared with the order's buyer and seller ids to pick whose status colors the ring; equals
     * is called on it, so a bind that reaches that step needs it non-null.
     */
    public final String currentUserId;
    /**
     * Inner key of every translation map read in onBindViewHolder; the code tests it against "or"
     * for the Odia trimming rule.
     */
    public String language;

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link
     * FirestoreRecyclerOptions} for configuration options.
     *
     * @param options       the query options
     * @param language      the language used for translated names
     * @param currentUserId the id of the signed-in user
     */
    public DealsAdapter(@NonNull FirestoreRecyclerOptions<Order> options, String language, String currentUserId) {
        super(options);
        this.language = language;
        this.currentUserId = currentUserId;
    }

    /**
     * Updates the item view to reflect the data in the given model.
     *
     * @param viewHolder The ViewHolder for this item.
     * @param position   The position of this item in the data set.
     * @param model      The item.
     */
    @Override
    public final void onBindViewHolder(@NonNull OrderViewHolder viewHolder, int position, @NonNull Order model) {
        var context = viewHolder.itemView.getContext();
        if(context != null && model != null) {
            // Holders are recycled, so every text field is blanked first; a value missing from
            // this order would otherwise keep the previous row's text.
            viewHolder.goodsName.setText("");
            viewHolder.locationView.setText("");
            viewHolder.priceView.setText("");
            viewHolder.quantityView.setText("");
            viewHolder.timeView.setText("");

            // The photo is loaded by Glide from a Firebase Storage reference built from the URL; a
            // null URL skips loading.
            if(model.getGoodsPhotoUrl() != null) {
                var photoReference = FirebaseStorage.getInstance().fromUrl(model.getGoodsPhotoUrl());
                Glide.with(context).load(photoReference).into(viewHolder.goodsPhoto);
            }

            // Two-level lookup: the outer key "goodsName" gives a map keyed by language code. If
            // either level is absent, the name stays blank.
            var goodsNameTranslationMap = model.getCatalogueItemMapTranslated();
            if(goodsNameTranslationMap != null) {
                var crossLangGoodsName = goodsNameTranslationMap.get("goodsName");
                if(crossLangGoodsName != null) {
                    var name = crossLangGoodsName.get(language);
                    viewHolder.goodsName.setText(name);
                }
            }

            // Location is shown only when both "area" and "district" resolve to non-null text for
            // the current language, for example "Area A, District B".
            var locMap = model.getLocMapTranslated();
            if(locMap != null){
                var crossLangArea = locMap.get("area");
                if (crossLangArea != null) {
                    viewHolder.area = crossLangArea.get(language);
                }
                var crossLangDistrict = locMap.get("district");
                if (crossLangDistrict != null) {
                    viewHolder.district = crossLangDistrict.get(language);
                }
                if(viewHolder.area != null && viewHolder.district != null) {
                    // Odia names that end with "|" are shortened before display
                    if(Objects.equals(language, "or")) {
                        // The test holds when the last "|" sits at the final index, i.e. the text
                        // ends with "|". An empty string also passes, since lastIndexOf gives -1
                        // and length - 1 is -1 too.
                        if (viewHolder.area.lastIndexOf("|") == viewHolder.area.length() - 1)
                            viewHolder.area = TextUtils2.shorten(viewHolder.area, 2, 0);
                        if (viewHolder.district.lastIndexOf("|") == viewHolder.district.length() - 1)
                            viewHolder.district = TextUtils2.shorten(viewHolder.district, 2, 0);
                    }
                    viewHolder.locationView.setText(viewHolder.area + ", " + viewHolder.district);
                }
            }

            // One formatter is reused for the subtotal, traded quantity and traded price, so all
            // three are formatted the same way.
            var numberFormat = d_2.g("#", 2);
            viewHolder.priceView.setText(TextUtils2.builder("\u20b9 ").append(numberFormat.format(model.getSubTotal())).toString());
            // The layout is quantity, then "@ ₹", then unit price, while the price view above
            // shows the subtotal with a rupee prefix.
            viewHolder.quantityView.setText(numberFormat.format(model.getTradedQuantity()) + "@ \u20b9" + numberFormat.format(model.getTradedPrice()));

            //for time calculation
            Calendar c1 = Calendar.getInstance();
            c1.setTime(model.getTimestamp());
            Calendar c2 = Calendar.getInstance();
            c2.getTime();
            // The whole minutes from the order timestamp to now choose the label. At 1 or less it
            // shows the "now" string; 2 to 60 give "N min", e.g. 45 gives "45 min". Above 60 it
            // shows the clock time if the order is from today, e.g. "3:15 PM", otherwise day and
            // month, e.g. "07 Mar".
            long difference = DateUtils.minutesBetween(c1, c2);
            if(difference <= 1){
                viewHolder.timeView.setText(viewHolder.itemView.getContext().getResources().getString(R.string.now));
            } else if(difference > 60){
                DateFormat simpleDateFormat;
                if(DateUtils.isToday(model.getTimestamp())){
                    simpleDateFormat = new SimpleDateFormat("h:mm a");
                } else {
                    simpleDateFormat = new SimpleDateFormat("dd MMM");
                }
                viewHolder.timeView.setText(simpleDateFormat.format(model.getTimestamp()));
            } else {
                // The int cast cannot truncate here, because this branch only runs for values of
                // 60 or less.
                var t2 = String.valueOf((int) difference) + " min";
                viewHolder.timeView.setText(t2);
            }

            // Checks run in priority order. Expired is red. A rejection by either party is red.
            // After that only the viewer's own side counts: dark green if that side accepted, very
            // light green otherwise.
            if(model.getStatus() == Order.EXPIRED){
                viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.red_sindoor));
            } else if(model.getBuyerStatus() == Order.BUYER_REJECTED || model.getSellerStatus() == Order.SELLER_REJECTED){
                viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.red_sindoor));
            } else if(currentUserId.equals(model.getBuyerId())) {
                if(model.getBuyerStatus() == Order.BUYER_ACCEPTED){
                    viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.green_dark));
                } else {
                    viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.green_very_very_light));
                }
            } else if (currentUserId.equals(model.getSellerId())) {
                if(model.getSellerStatus() == Order.SELLER_ACCEPTED){
                    viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.green_dark));
                } else {
                    viewHolder.progressIndicator.setIndicatorColor(ContextCompat.Api23Impl.getColor(context, R.color.green_very_very_light));
                }
            } else {
                // A viewer who is neither buyer nor seller returns here, so the ring's color and
                // progress are not set for this row.
                return;
            }
            // Every colored case fills the ring to 100 with animation; the color alone carries the
            // status.
            viewHolder.progressIndicator.setProgressCompat(100 ,true);
        }
    }

    /**
     * Called whenever the list of snapshots is ready to be rendered on the screen.
     */
    @Override
    public final void onDataChanged() {
        // Runs after each snapshot batch, so exactly one of onDataReady or onEmptyData fires each
        // time the data changes.
        if(getItemCount() > 0){
            listener.onDataReady();
            Log.d("DealsFragment", "OnData: ");
        } else {
            listener.onEmptyData();
            Log.d("DealsFragment", "OnEmptyData: ");
        }
    }

    /**
     * Called to create a new {@link RecyclerView.ViewHolder}.
     */
    @NonNull
    @Override
    public final OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var view = m_2.b(parent, R.layout.item_all_order, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Caches the card's views once per inflation. The area and district fields hold the location
     * parts resolved during the latest bind.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView goodsPhoto;
        public final MaterialTextView goodsName;
        public final MaterialTextView locationView;
        public final MaterialTextView priceView;
        public final MaterialTextView quantityView;
        public MaterialTextView timeView;
        public CircularProgressIndicator progressIndicator;
        public String area, district;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsPhoto = itemView.findViewById(R.id.imageView_goods_photo);
            goodsName = itemView.findViewById(R.id.textView_goods_name);
            locationView = itemView.findViewById(R.id.textView_goods_location_district);
            priceView = itemView.findViewById(R.id.textView_goods_order_price);
            quantityView = itemView.findViewById(R.id.textView_goods_order_quantity);
            MaterialTextView typeView = itemView.findViewById(R.id.textView_goods_order_type);
            timeView = itemView.findViewById(R.id.textView_bid_creation_time);
            // The time label is forced to white here, once per holder, instead of on every bind.
            timeView.setTextColor(ContextCompat.Api23Impl.getColor(itemView.getContext(), R.color.white));
            progressIndicator = itemView.findViewById(R.id.progress_indicator_all_order);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //triggered when user make choice

                    int currentPosition = getBindingAdapterPosition();
                    // getBindingAdapterPosition is NO_POSITION while the item is being removed or
                    // re-laid out; such clicks, and clicks with no listener, are ignored.
                    if(currentPosition != RecyclerView.NO_POSITION && listener != null) {
                        // The snapshot comes from the outer adapter's live list at the adapter
                        // position, so it matches the row the user tapped even after earlier rows
                        // changed.
                        var clickedBidSnapshot = getSnapshots().getSnapshot(currentPosition);
                        listener.onOrderClicked(clickedBidSnapshot);
                    }
                }
            });
        }

    }

    /**
     * onOrderClicked is called from row clicks; onDataReady and onEmptyData are called from
     * onDataChanged depending on the item count.
     */
    public interface OrderClickListener {
        void onOrderClicked(DocumentSnapshot clickedOrderSnapshot);

        void onDataReady();

        void onEmptyData();
    }
}
