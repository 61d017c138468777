/*
 * Binds Firestore Live documents to the rows of the live market price list through FirebaseUI's
 * FirestoreRecyclerAdapter, which keeps a live query, calls onBindViewHolder per row and calls
 * onDataChanged after every snapshot. Each bind reads the saved language and fills the row:
 * labels, photo, name, location, trade price, change, last-deal time and counts. It then attaches
 * two Firestore snapshot listeners per row, one for the highest open buy bid and one for the
 * lowest open sell ask. These registrations live on the holder; each rebind replaces them and
 * onViewRecycled removes them. Clicks and onDataChanged reach MarketsLiveFragment by casting host
 * to MarketsLivePriceListener, so host must be set to one before data arrives.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideRequests;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import app.trade.ui.MarketsLivePriceListener;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class GoodsLivePriceAdapter extends FirestoreRecyclerAdapter<Live, GoodsLivePriceAdapter.LivePriceViewHolder> {

    /**
     * The constructor sets this, but every bind overwrites it from the saved preference, so the
     * constructor value only matters until the first row binds.
     */
    public String language;

    // This is a callback that the Fragment can implement
    public MarketsLiveHost host;

    /**
     * Declares no methods; code here holds it only as a handle and casts it to
     * MarketsLivePriceListener to reach the fragment.
     */
    public interface MarketsLiveHost {
    }

    public GoodsLivePriceAdapter(@NonNull FirestoreRecyclerOptions<Live> options, String language) {
        super(options);
        this.language = language;
    }

    /**
     * Runs for each row shown and again whenever its document changes, so all the work here,
     * including the Firestore listener setup, repeats on every bind.
     */
    @Override
    public final void onBindViewHolder(@NonNull LivePriceViewHolder holder, int position, @NonNull Live live) {
        // Guards against the no-position value that RecyclerView uses for unbound holders.
        if (position == -1) {
            return;
        }

        Context context = holder.itemView.getContext();
        if (live == null || context == null) {
            return;
        }

        // Read on each bind, so a language change shows on the next rebind. An unset or empty
        // preference falls back to "en".
        SharedPreferences pref = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = pref.getString("lang", "");

        if (language.equals("")) {
            language = "en";
        }
        // The labels below read their strings from this context, built from the saved language
        // code, rather than from the view's own context.
        Context localizedContext = LocaleUtil.getLocalizedContext(context, language);

        // Load strings from Resources
        holder.bestBuyTitle.setText(localizedContext.getResources().getString(R.string.best_buy));
        holder.bestSellTitle.setText(localizedContext.getResources().getString(R.string.best_sell));
        holder.demandTitle.setText(localizedContext.getResources().getString(R.string.demand));
        holder.supplyTitle.setText(localizedContext.getResources().getString(R.string.supply));
        holder.buyButton.setText(localizedContext.getResources().getString(R.string.buy));
        holder.sellButton.setText(localizedContext.getResources().getString(R.string.sell));

        // Set the goods photo
        if (live.getGoodsPhotoUrl() != null) {
            // getReferenceFromUrl turns the stored storage URL into a reference, which Glide then
            // loads into the photo view. When the URL is null, the photo view is not touched.
            StorageReference imageRequest = FirebaseStorage.getInstance().getReferenceFromUrl(live.getGoodsPhotoUrl());
            GlideRequests glideRequests = (GlideRequests) Glide.with(context);
            glideRequests
                    .load(imageRequest)
                    .c()
                    .U(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.b())
                    .into(holder.photo);
        }


        // Goods name
        if ((live.getCatalogueItemMapTranslated() != null) &&
                (live.getCatalogueItemMapTranslated().get("goodsName") != null)) {
            // Picks the name for the current language code out of the translated map. A missing
            // translation gives null, and the name shows empty.
            holder.goodsName.setText(
                    Objects.requireNonNull(live.getCatalogueItemMapTranslated().get("goodsName")).get(language));
        }

        // Declared outside the block because the buyers click listener at the end needs them. They
        // stay null when the location map or its area or district entry is missing, and
        // LiveItemClickListener then ignores taps.
        String locTrans = null, circleTrans = null;

        // Area, district, state from translated maps
        if ((live.getLocMapTranslated() != null) &&
                (live.getLocMapTranslated().get("area") != null) &&
                (live.getLocMapTranslated().get("district") != null) &&
                (live.getLocMapTranslated().get("state") != null)
        ) {
            locTrans = Objects.requireNonNull(live.getLocMapTranslated().get("area")).get(language);
            circleTrans = Objects.requireNonNull(live.getLocMapTranslated().get("district")).get(language);
            String stateTrans = Objects.requireNonNull(live.getLocMapTranslated().get("state")).get(language);

            if (locTrans != null && circleTrans != null && stateTrans != null) {

                if (Objects.equals(language, "or")) {
                    // Strip the trailing | from Odia strings
                    if ((locTrans.lastIndexOf("|")) == (locTrans.length()-1)) {
                        // An Odia value ending in | loses its last two characters. For example,
                        // "abc |" has length 5 with | at index 4, so substring(0, 3) gives "abc".
                        locTrans = locTrans.substring(0, locTrans.length() - 2);
                    }
                    if ((circleTrans.lastIndexOf("|")) == (circleTrans.length()-1)) {
                        circleTrans = circleTrans.substring(0, circleTrans.length() - 2);
                    }
                    if ((stateTrans.lastIndexOf("|")) == (stateTrans.length()-1)) {
                        stateTrans = stateTrans.substring(0, stateTrans.length() - 2);
                    }
                }

                // Joined as "area, district, state" and written only when all three translations
                // exist for the language.
                String locLabel = locTrans + ", " + circleTrans + ", " + stateTrans;
                holder.location.setText(locLabel);
            }
        }

        // Trade live price and change price
        double tradeLivePrice = live.getLiveTradePrice();
        double changePrice = live.getPriceChange();
        double changePrice_Pct = live.getPriceChangePercent();
        Date lastDealTs = live.getLastDealTimestamp();

        // Round to 2 decimal places
        tradeLivePrice = Math.round(tradeLivePrice * 100.0) / 100.0;
        changePrice = Math.round(changePrice * 100.0) / 100.0;
        changePrice_Pct = Math.round(changePrice_Pct * 100.0) / 100.0;

        // The pattern "#" with at most two fraction digits drops trailing zeros: 12.35 prints
        // "12.35", 12.0 prints "12", and 12.5 prints "12.5".
        DecimalFormat priceFormat = new DecimalFormat("#");
        priceFormat.setMaximumFractionDigits(2);

        // Live Trade Price
        if (tradeLivePrice > 0) {
            // Get the static data from catalogue
            CatalogueItem item =  live.getCatalogueItem();
            // The unit text follows the number with no separator, so the label reads "₹ 12.35"
            // followed directly by the unit.
            String unitLabel = item.getBidUnit();

            // Trade Price
            String tradeLabel = "₹ " + priceFormat.format(tradeLivePrice) + unitLabel;
            holder.tradePrice.setText(tradeLabel);

            // Change absolute price
            String changeLabel = "(" + priceFormat.format(changePrice) + ")";
            // A fall keeps its minus sign, so -1.5 shows as "(-1.5)".
            holder.changePrice.setText(changeLabel);

            // Up or down arrow
            if(changePrice > 0) {
                // The arrow follows the sign of the rounded change. A change of 0.004 becomes
                // round(0.4) = 0, which hides the arrow.
                holder.changeArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_upward_24));
                holder.changeArrow.setColorFilter(context.getColor(R.color.green_dark));
                holder.changeArrow.setVisibility(View.VISIBLE);
            } else {
                if (changePrice < 0) {
                    holder.changeArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_downward_24));
                    holder.changeArrow.setColorFilter(context.getColor(R.color.red_sindoor));
                    holder.changeArrow.setVisibility(View.VISIBLE);
                } else {
                    holder.changeArrow.setVisibility(View.GONE);
                }
            }
            // Percent change price
            String changePercentLabel = "(" + priceFormat.format(changePrice_Pct) + "%)";
            holder.changePercent.setText(changePercentLabel);
            // Only a non-zero percentage sets a colour; at exactly 0 the text colour is left as it
            // was.
            if (changePrice_Pct > 0.0) {
                holder.changePercent.setTextColor(ContextCompat.getColor(context, R.color.green_dark));
            } else {
                if (changePrice_Pct < 0.0) {
                    holder.changePercent.setTextColor(ContextCompat.getColor(context, R.color.red_sindoor));
                }
            }

            // Trade Timestamp - perhaps hours ago or time
            if (lastDealTs != null) {
                // Whole elapsed minutes since the last deal pick the label. Up to 1 minute shows
                // the localized "now" text, and 2 to 60 minutes show, for example, "45 min". Over
                // 60 minutes shows "h:mm a" for a deal today, otherwise "dd MMM". A deal 90
                // seconds ago gives 90000 / 60000 = 1 and reads as now; a future timestamp gives a
                // negative count and also reads as now.
                Calendar today = Calendar.getInstance();
                Calendar tradeDay = Calendar.getInstance();
                tradeDay.setTime(lastDealTs);
                // Get elapsed time since last trade
                // in milliseconds
                long difference = today.getTimeInMillis() - tradeDay.getTimeInMillis();
                // in minutes
                long minutes = difference / (60 * 1000);
                if (minutes <= 1) {
                    // Now - trade was just executed
                    holder.tradeTimestamp.setText(localizedContext.getResources().getString(R.string.now));
                } else if (minutes > 60) {
                    // Both patterns use the device's default locale and time zone, not the saved
                    // language.
                    DateFormat df;
                    if (DateUtils.isToday(lastDealTs)) {
                        df = new SimpleDateFormat("h:mm a");
                    } else {
                        df = new SimpleDateFormat("dd MMM");
                    }
                    holder.tradeTimestamp.setText(df.format(lastDealTs));
                } else {
                    String tskLabel = minutes + " min";
                    holder.tradeTimestamp.setText(tskLabel);
                }
            } else {
                holder.tradeTimestamp.setText("---");
            }
        } else {
            // Without a positive trade price, the price shows "---", the change and time fields go
            // blank and the arrow is hidden.
            holder.tradePrice.setText("---");
            holder.changePrice.setText("");
            holder.changePercent.setText("");
            holder.changeArrow.invalidateDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_downward_24));
            holder.changeArrow.setVisibility(View.GONE);
            holder.tradeTimestamp.setText("");
        }

        // Demand
        if (live.getDemand() >= 0.0)
            holder.demandCount.setText(String.format("%.0f", live.getDemand()));
        else holder.demandCount.setText(Integer.toString(0));

        // Supply
        if (live.getSupply() >= 0.0)
            holder.supplyCount.setText(String.format("%.0f", live.getSupply()));
        else holder.supplyCount.setText(Integer.toString(0));

        // Trade buyer count
        if (live.getBuyers() > 0)  {
            // "%.0f" rounds to a whole number, so 3.6 prints "4". The demand and supply counts
            // above are formatted the same way and show 0 for negative values.
            String buyerLabel = String.format("%.0f", live.getBuyers()) + " " +
                    localizedContext.getResources().getString(R.string.buyer);
            holder.buyersCount.setText(buyerLabel);
            holder.buyersCount.setVisibility(View.VISIBLE);
            holder.buyersLayout.setVisibility(View.VISIBLE);
        } else {
            // With no buyers, both the count and its container are hidden, which collapses their
            // space.
            holder.buyersCount.setVisibility(View.GONE);
            holder.buyersLayout.setVisibility(View.GONE);
        }

        // Trade seller count
        if (live.getSellers() > 0) {
            String sellerLabel = String.format("%.0f", live.getSellers())  + " " +
                localizedContext.getResources().getString(R.string.seller);
            holder.sellersCount.setText(sellerLabel);
            holder.sellersCount.setVisibility(View.VISIBLE);
            holder.sellersLayout.setVisibility(View.VISIBLE);
        } else {
            holder.sellersCount.setVisibility(View.GONE);
            holder.sellersLayout.setVisibility(View.GONE);
        }

        // Initialize listeners
        // Top 1 Buyer bid item
        String goodsCd = live.getGoodsCd();
        String postalCd = live.getPostalCd();

        // A collection group query across every "buy" subcollection. It keeps open entries (status
        // 1) for this goods code and postal code, orders them by bidPrice from highest, and
        // returns at most one, the best bid. Firestore needs a composite index for these filters
        // and this order.
        Query buyRef =
                FirebaseProvider.getFirestore()
                        .collectionGroup("buy")
                        .whereEqualTo("goodsCd", goodsCd)
                        .whereEqualTo("buyPostalCd", postalCd)
                        .whereEqualTo("status", 1)
                        .orderBy("bidPrice", Query.Direction.DESCENDING)
                        .limit(1);


        // Removed before re-attaching because a holder can be bound again without being recycled,
        // which would otherwise leave two listeners updating one row.
        if (holder.buyRegistration != null) {
            holder.buyRegistration.remove();
        }
        // Stored on the holder so that a later bind or onViewRecycled can stop it.
        holder.buyRegistration = buyRef.addSnapshotListener(new BuyPriceListener(holder));

        // Top 1 Seller ask item
        Query sellRef =
                FirebaseProvider.getFirestore()
                        .collectionGroup("sell")
                        .whereEqualTo("goodsCd", goodsCd)
                        .whereEqualTo("sellPostalCd", postalCd)
                        .whereEqualTo("status", 1)
                        .orderBy("askPrice", Query.Direction.ASCENDING)
                        .limit(1);

        // Same replace-then-attach step as on the buy side. This query orders askPrice ascending,
        // so its single result is the lowest open ask.
        if (holder.sellRegistration != null) {
            holder.sellRegistration.remove();
        }
        holder.sellRegistration = sellRef.addSnapshotListener(new SellPriceListener(holder));

        // New listeners are created on every bind. The buy and sell listeners look up the document
        // by the holder's position at tap time, so the position passed here is only the bind-time
        // value.
        holder.buyButton.setOnClickListener(new BuyClickListener(holder, position));
        holder.sellButton.setOnClickListener(new SellClickListener(holder, position));
        holder.shareButton.setOnClickListener(new InviteClickListener(holder));

        // Both counts receive the area and district labels worked out above, which may be null.
        holder.buyersCount.setOnClickListener(new LiveItemClickListener(holder, locTrans, circleTrans, live));
        holder.sellersCount.setOnClickListener(new LivePriceClickListener(holder, locTrans, circleTrans, live));


    }


    /**
     * Stops both Firestore listeners when a row leaves the screen so it no longer receives
     * updates. Nulling the fields means the next bind has nothing stale to remove.
     */
    @Override
    public void onViewRecycled(@NonNull LivePriceViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.buyRegistration != null) {
            holder.buyRegistration.remove();
            holder.buyRegistration = null;
        }
        if (holder.sellRegistration != null) {
            holder.sellRegistration.remove();
            holder.sellRegistration = null;
        }
    }

    @NonNull
    @Override
    public final LivePriceViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_good_live_v1, group, false);

        return new LivePriceViewHolder(view);
    }

    /**
     * An inner class, so getAdapter can return the enclosing adapter; the click listeners use that
     * link to reach the host and the snapshots.
     */
    public final class LivePriceViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo, changeArrow;

        public final MaterialTextView goodsName, location, tradePrice, changePrice, changePercent, tradeTimestamp;
        public final MaterialTextView bestBuyTitle, bestBuyPrice, bestSellTitle, bestSellPrice;
        public final MaterialTextView demandTitle, demandCount, supplyTitle, supplyCount;

        public final MaterialTextView buyersCount, sellersCount;

        public final MaterialButton buyButton, sellButton;

        public final LinearLayoutCompat buyersLayout, sellersLayout;
        public final ImageView shareButton;

        /**
         * Not final: the adapter sets these on bind and clears them on recycle, and they hold the
         * row's two active Firestore listeners.
         */
        ListenerRegistration buyRegistration, sellRegistration;

        public LivePriceViewHolder(View view) {
            super(view);

            photo = view.findViewById(R.id.imageView_goods_photo);
            goodsName = view.findViewById(R.id.textView_goods_name);
            location = view.findViewById(R.id.textView_goods_location);
            tradePrice = view.findViewById(R.id.textView_trade_live_price);
            changePrice = view.findViewById(R.id.textView_trade_change_price);
            changeArrow = view.findViewById(R.id.price_change_arrow);
            changePercent = view.findViewById(R.id.textView_trade_change_price_percent);
            tradeTimestamp = view.findViewById(R.id.textView_trade_live_timestamp);
            bestBuyTitle = view.findViewById(R.id.textView_trade_best_buy_bid_title);
            bestSellTitle = view.findViewById(R.id.textView_trade_best_sell_bid_title);
            bestBuyPrice = view.findViewById(R.id.textView_trade_best_buy_bid_price);
            bestSellPrice = view.findViewById(R.id.textView_trade_best_sell_bid_price);
            demandTitle = view.findViewById(R.id.textView_trade_demand_title);
            supplyTitle = view.findViewById(R.id.textView_trade_supply_title);
            demandCount = view.findViewById(R.id.textView_trade_demand_count);
            supplyCount = view.findViewById(R.id.textView_trade_supply_count);
            buyersCount = view.findViewById(R.id.textView_buyers_cnt);
            sellersCount = view.findViewById(R.id.textView_sellers_cnt);
            buyButton = view.findViewById(R.id.button_buy);
            sellButton = view.findViewById(R.id.button_sell);
            buyersLayout = view.findViewById(R.id.linearLayoutCompat_buyers);
            sellersLayout = view.findViewById(R.id.linearLayoutCompat_sellers);

            shareButton = view.findViewById(R.id.imageView_share);

            // Starts every text field blank, so no layout text shows before the first bind.
            goodsName.setText("");
            location.setText("");
            tradePrice.setText("");
            changePrice.setText("");
            changePercent.setText("");
            tradeTimestamp.setText("");
            bestBuyPrice.setText("");
            bestSellPrice.setText("");
            demandCount.setText("");
            supplyCount.setText("");

            bestBuyTitle.setText("");
            bestSellTitle.setText("");
            demandTitle.setText("");
            supplyTitle.setText("");
            buyersCount.setText("");
            sellersCount.setText("");
        }

        // The adapter that owns this holder
        GoodsLivePriceAdapter getAdapter() {
            return GoodsLivePriceAdapter.this;
        }
    }

    /**
     * FirebaseUI calls this after each snapshot is applied, including an empty first result. Both
     * branches show the list container, hide the progress bar and clear the fragment's loading
     * flag, which lets taps on buy, sell and buyers navigate again. They differ only in showing
     * either the rows or the background image and caption.
     */
    @Override
    public final void onDataChanged() {
        // Called each time there is a new query snapshot; toggles the list and the "no documents" state.
        MarketsLiveFragment fragment = ((MarketsLivePriceListener) host).fragment;
        if(getItemCount() > 0) {
            Log.d("MarketsLiveFragment", "OnData: ");
            fragment.backgroundImage.setVisibility(View.GONE);
            fragment.landingCaption.setVisibility(View.GONE);
            fragment.binding.listContainer.setVisibility(View.VISIBLE);
            fragment.binding.recyclerViewLanding.setVisibility(View.VISIBLE);
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.loading = false;
        } else {
            Log.d("MarketsLiveFragment", "OnEmptyData: ");
            fragment.binding.recyclerViewLanding.setVisibility(View.GONE);
            fragment.landingCaption.setVisibility(View.VISIBLE);
            fragment.backgroundImage.setVisibility(View.VISIBLE);
            fragment.binding.listContainer.setVisibility(View.VISIBLE);
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.loading = false;
        }
    }

}
