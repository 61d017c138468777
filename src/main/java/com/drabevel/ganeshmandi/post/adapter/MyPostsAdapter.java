/*
 * Binds the current user's post records from a FirebaseUI Firestore query to list rows. Each row
 * shows like, bid, caller and share counts, a status line chosen by post status, the goods name
 * and location in the chosen language, an offer sentence with per-quintal and per-kg prices and an
 * expiry, the post time and the goods photo. Each bind also builds a nested horizontal adapter
 * that listens to up to seven images stored under
 * businessmen/{posterId}/posts/{postId}/actualGoodImages. Click listeners for options, withdraw,
 * like, bids and calls get the holder, the post and its document id. languageCode is re-read from
 * SharedPreferences on every bind, and onDataChanged requires bindingHolder to be a
 * MyPostsBidListener.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.bidding.MyPostsBidListener;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.ClassSnapshotParser;
import common.TextUtils2;

public class MyPostsAdapter extends FirestoreRecyclerAdapter<Post, MyPostsAdapter.PostViewHolder> {

    /**
     * Has no methods; the field below is only used through the cast to MyPostsBidListener in
     * onDataChanged.
     */
    public interface PostsBindingHolder {}
    public PostsBindingHolder bindingHolder;
    /**
     * Set by the constructor but overwritten from the "lang" preference on every bind.
     */
    public String languageCode;

    public MyPostsAdapter(@NonNull FirestoreRecyclerOptions<Post> options, String languageCode) {
        super(options);
        this.languageCode = languageCode;
    }

    @Override
    public final void onDataChanged() {
        // Runs after each batch of snapshot changes: with items the list shows, with none the
        // empty state shows, and the progress bar is hidden either way.
        if (getItemCount() > 0) {
            ((MyPostsBidListener)bindingHolder).fragment.binding.emptyState.setVisibility(View.GONE);
            ((MyPostsBidListener)bindingHolder).fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            ((MyPostsBidListener)bindingHolder).fragment.binding.progressBar.setVisibility(View.GONE);
        }
        else {
            ((MyPostsBidListener)bindingHolder).fragment.binding.recyclerView.setVisibility(View.GONE);
            ((MyPostsBidListener)bindingHolder).fragment.binding.emptyState.setVisibility(View.VISIBLE);
            ((MyPostsBidListener)bindingHolder).fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull PostViewHolder holder, int position, @NonNull Post post) {
        Context context = holder.itemView.getContext();
        // Rows whose post has no poster name are skipped, leaving the recycled row's views as they
        // were.
        if (post == null || context == null || post.getPosterName() == null) {
            return;
        }
        // The Firestore document id at this row's position, used for the image subcollection path
        // and passed to the click listeners.
        String postId = getSnapshots().getSnapshot(holder.getBindingAdapterPosition()).getReference().getId();

        SharedPreferences userLangSharedPreference = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // "" if no language is saved
        languageCode = userLangSharedPreference.getString("lang", "");
        // An unset "lang" preference reads as "" and falls back to "en".
        if (languageCode.equals("")) {
            languageCode = "en";
        }
        Context localizedContext = LocaleUtil.createLocalizedContext(context, languageCode);

        // A positive count shows the number with a filled heart. Zero shows no text, an outline
        // heart and a grey tint.
        if (post.getLikes() > 0) {
            holder.likeButton.setText(new StringBuilder().append(post.getLikes()));
            holder.likeButton.setIconResource(R.drawable.ic_baseline_favorite_24);
        }
        else {
            holder.likeButton.setText("");
            holder.likeButton.setIconResource(R.drawable.ic_baseline_favorite_border_24);
            holder.likeButton.setIconTintResource(R.color.grey);
        }

        // Bids, calls and shares follow the same rule: a positive count shows the number, and zero
        // blanks the text and tints the icon grey.
        if (post.getBidderCnt() > 0) {
            holder.bidsButton.setText(new StringBuilder().append(post.getBidderCnt()));
        }
        else {
            holder.bidsButton.setText("");
            holder.bidsButton.setIconTintResource(R.color.grey);
        }

        if (post.getCallerCnt() > 0) {
            holder.callButton.setText(new StringBuilder().append(post.getCallerCnt()));
        }
        else {
            holder.callButton.setText("");
            holder.callButton.setIconTintResource(R.color.grey);
        }

        if (post.getShares() > 0) {
            holder.shareButton.setText(new StringBuilder().append(post.getShares()));
        }
        else {
            holder.shareButton.setText("");
            holder.shareButton.setIconTintResource(R.color.grey);
        }


        // Clears any start icon left from an earlier bind, since only the withdrawn and expired
        // branches add one.
        holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Status 1 shows the latest bid or a no-bid note, 40 shows a withdrawn notice and 41 an
        // expiry notice; other statuses leave bidUpdate as it was.
        if (post.getStatus() == 1) {

            // Example: quantity 9.6 and price 1250 format as "label: 10 unit @ ₹1250.00bidUnit, 45
            // min"; without a bid time the part after the comma is empty.
            if (post.getLastBidderId() != null && post.getLastBidderName() != null && !post.getLastBidderName().isEmpty()) {
                DecimalFormat decimalFormat = new DecimalFormat("#");
                int minFraction = 2;
                decimalFormat.setMinimumFractionDigits(minFraction);

                // TimeStamp
                String timestamp = "";
                Date date = post.getLastBidderBidTimestamp();
                if (date != null) {
                    // minutes since the last bid
                    Calendar calendar = Calendar.getInstance();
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
                holder.bidUpdate.setText(
                        String.format("%s: %s %s @ ₹%s%s, %s",
                                localizedContext.getResources().getString(R.string.latest_bid),
                                Math.round(post.getLastBidderBidQuantity()),
                                post.getLastBidderBidQuantityUnit(),
                                decimalFormat.format(post.getLastBidderBidPrice()),
                                post.getBidUnit(),
                                timestamp)
                );

            }
            else if (Objects.equals(post.getPosterId(), Objects.requireNonNull(FirebaseProvider.getAuth().currentUser).getUserId())) { // poster is the current account
                // With no last bidder, the note is shown only when the post belongs to the
                // signed-in user; requireNonNull throws if no user is signed in.
                holder.bidUpdate.setText(
                        localizedContext
                                .getResources()
                                .getString(R.string.no_bid) + " !"
                );
                holder.bidUpdate.setVisibility(View.VISIBLE);
            }
            else {
                holder.bidUpdate.setText("");
                holder.bidUpdate.setVisibility(View.GONE);
            }

            holder.bidUpdate.setTextColor(ContextCompat.getColor(localizedContext, R.color.grey));
        }
        else if (post.getStatus() == 40) { // withdrawn
            // Type 12 gets the buyer-withdrawn text and 11 the seller-withdrawn text; any other
            // type keeps the earlier text but still gets the icon.
            if (post.getPostType() == 12) { // BUY
                holder.bidUpdate.setText(
                        localizedContext
                                .getResources()
                                .getString(R.string.offer_withdrawn_by_buyer)
                );
            }
            else if (post.getPostType() == 11) { // SELL
                holder.bidUpdate.setText(
                        localizedContext
                                .getResources()
                                .getString(R.string.offer_withdrawn_by_seller)
                );
            }


            holder.bidUpdate.setTextColor(ContextCompat.getColor(localizedContext, R.color.grey));

            // show icon in red
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_stop_24);
            if (icon != null) {
                // SRC_IN recolours every opaque pixel of the icon red, and it is placed at the
                // start of the text.
                icon.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(icon, null,null,null);
                holder.bidUpdate.setVisibility(View.VISIBLE);
            }
            else {
                holder.bidUpdate.setText("");
                holder.bidUpdate.setVisibility(View.GONE);
            }
        }
        else if (post.getStatus() == 41) { // expired
            // An expired post gets the expiry text with a red warning icon, and is hidden when
            // that icon cannot be loaded.
            holder.bidUpdate.setText(localizedContext.getResources().getString(R.string.post_validity_expired));
            holder.bidUpdate.setTextColor(ContextCompat.getColor(localizedContext, R.color.grey));

            // show icon in red
            Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_warning_24);
            if (icon != null) {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
                holder.bidUpdate.setCompoundDrawablesWithIntrinsicBounds(icon, null,null,null);
                holder.bidUpdate.setVisibility(View.VISIBLE);
            }
            else {
                holder.bidUpdate.setText("");
                holder.bidUpdate.setVisibility(View.GONE);
            }
        }

        String goodsName = null;
        if (post.getCatalogueItemMapTranslated() != null
                && post.getCatalogueItemMapTranslated().get("goodsName") != null) {
            goodsName = Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(languageCode);
            holder.goodsName.setText(goodsName);
        }
        String supplyDistrict = null;
        String supplyArea = null;
        String supplyState = null;
        // All of area, district and state must exist, and each needs a translation for
        // languageCode. The location view shows only "area, district", while the state is used
        // only in the offer sentence.
        if (post.getLocMapTranslated() != null
                && post.getLocMapTranslated().get("area") != null
                && post.getLocMapTranslated().get("district") != null
                && post.getLocMapTranslated().get("state") != null) {
            supplyArea = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(languageCode);
            supplyDistrict = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(languageCode);
            supplyState = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(languageCode);
            if (supplyArea != null && supplyDistrict != null && supplyState != null) {
                // For "or", a value ending in "|" is passed to TextUtils2.removeLastChars with 2
                // and 0.
                if (Objects.equals(languageCode, "or")) {
                    if (supplyArea.lastIndexOf("|") == (supplyArea.length() - 1)) {
                        supplyArea = TextUtils2.removeLastChars(supplyArea, 2, 0);
                    }
                    if (supplyDistrict.lastIndexOf("|") == (supplyDistrict.length() - 1)) {
                        supplyDistrict = TextUtils2.removeLastChars(supplyDistrict, 2, 0);
                    }
                    if (supplyState.lastIndexOf("|") == (supplyState.length() - 1)) {
                        supplyState = TextUtils2.removeLastChars(supplyState, 2, 0);
                    }
                }
                holder.goodsLocation.setText(supplyArea + ", " + supplyDistrict);
            }
        }

        // Rounds to two decimals: 1234.567 becomes 123456.7, which rounds to 123457, giving
        // 1234.57.
        double priceForDisplay = Math.round(post.getOfferPrice() * 100.0) / 100.0;
        DecimalFormat decimalFormat = new DecimalFormat("#");
        int minFraction = 2;
        decimalFormat.setMaximumFractionDigits(minFraction);

        // A price of zero or less shows "---" in place of the offer sentence and leaves the post
        // time blank.
        if (priceForDisplay > 0) {

            String expiryTimestamp = null;
            // Example output: "05 Mar, 3.30 PM".
            DateFormat fmt = new SimpleDateFormat("dd MMM, h.mm a");
            try {
                Date fromTimestamp = post.getTimestamp();

                Calendar c = Calendar.getInstance();
                c.setTime(fromTimestamp);


                // An explicit expiry date wins. Next comes validity, added as calendar days. Last
                // comes validityInDays converted to milliseconds, so 2 adds 172800000 ms.
                if (post.getExpiryDate() != null) {
                    expiryTimestamp = fmt.format(post.getExpiryDate());
                }
                else if (post.getValidity() > 0) {
                    c.add(Calendar.DAY_OF_YEAR, post.getValidity());
                    expiryTimestamp = fmt.format(c.getTime());
                }
                else if (post.getValidityInDays() > 0) {
                    c.add(Calendar.MILLISECOND, (int) (long) (post.getValidityInDays() * 24 * 60 * 60 * 1000));
                    expiryTimestamp = fmt.format(c.getTime());
                }
            } catch (Exception e) {
                // Any exception in this block, such as a null post timestamp thrown from setTime,
                // leaves the expiry null in the sentence.
                expiryTimestamp = null;
            }

            // Both offer strings take the same nine arguments. Per-kg price is the per-quintal
            // price over 100, so 2500 per quintal shows as 25.0 per kg.
            if (post.getPostType() == 11) { // SELL
                holder
                        .demandSupplyBasePrice
                        .setText(localizedContext
                                .getResources()
                                .getString(R.string.poster_sell_offer,
                                        post.getOfferedQuantity(),
                                        localizedContext.getResources().getString(R.string.quintal),
                                        post
                                                .getCatalogueItemMapTranslated()
                                                .get("goodsName")
                                                .get(languageCode),
                                        supplyArea + ", " + supplyState,
                                        priceForDisplay, // qtl
                                        localizedContext.getResources().getString(R.string.quintal),
                                        priceForDisplay / 100.0, // kg
                                        localizedContext.getResources().getString(R.string.kg),
                                        expiryTimestamp
                                )
                        );
            }
            else if (post.getPostType() == 12) { // BUY
                holder
                        .demandSupplyBasePrice
                        .setText(localizedContext
                                .getResources()
                                .getString(R.string.poster_buy_offer,
                                        post.getOfferedQuantity(),
                                        localizedContext.getResources().getString(R.string.quintal),
                                        post.getCatalogueItemMapTranslated().get("goodsName").get(languageCode),
                                        supplyArea + ", " + supplyState,
                                        priceForDisplay,
                                        localizedContext.getResources().getString(R.string.quintal),
                                        priceForDisplay / 100.0,
                                        localizedContext.getResources().getString(R.string.kg),
                                        expiryTimestamp
                                )
                        );
            }
            else {
                // A post type other than 11 or 12 returns here, skipping the post time, photo,
                // image list and every click listener for this row.
                return;
            }

            // TimeStamp
            String timestamp = "---";
            Date date = post.getTimestamp();
            if (date != null) {
            Calendar calendar = Calendar.getInstance();
            long diff = TimeUnit.MILLISECONDS.toMinutes(calendar.getTimeInMillis() - date.getTime());
            // Whole minutes since posting: up to 1 shows "now" and 2 to 60 show "N min". Older
            // posts show "h:mm a" if from today and otherwise the weekday, date and time.
            if (diff <= 1) {
                timestamp = localizedContext.getResources().getString(R.string.now);
                holder.postTimestamp.setText(timestamp);
            } else if (diff > 60) { // 60 min
                String timeFormat = "E, dd MMM h:mm a";
                if (DateUtils.isToday(date)) {
                    timeFormat = "h:mm a";
                }
                timestamp = new SimpleDateFormat(timeFormat).format(date);
                holder.postTimestamp.setText(timestamp);
            } else {
                timestamp = (int) diff + " min";
                holder.postTimestamp.setText(timestamp);
            }
            }
            else {
                holder.postTimestamp.setText(timestamp);
            }
        }
        else {
            holder.demandSupplyBasePrice.setText("---");
            holder.postTimestamp.setText("");
        }

        // goods images
        String goodsPhotoUrl = post.getGoodsPhotoUrl();
        // The same storage reference is loaded into both image views.
        if (goodsPhotoUrl != null && !goodsPhotoUrl.trim().isEmpty()) {
            FirebaseStorage imageLoader = FirebaseStorage.getInstance();
            StorageReference imageRequest = imageLoader.createRequest(goodsPhotoUrl);
            GlideApp.with(context)
                    .load(imageRequest)
                    .dontAnimate()
                    .apply(RequestOptions.create())
                    .into(holder.goodsImage);

            GlideApp
                    .with(context)
                    .load(imageRequest)
                    .dontAnimate()
                    .apply(RequestOptions.create())
                    .into(holder.goodsPhoto);
        }

        // at most 7 images of the actual goods of this post
        Query query = FirebaseProvider.getFirestore()
                .collection("businessmen")
                .document(post.getPosterId())
                .collection("posts")
                .document(postId)
                .collection("actualGoodImages");

        // Each snapshot of up to seven image documents is mapped to ImageModel by
        // ClassSnapshotParser.
        FirestoreRecyclerOptions<ImageModel> firestoreOptions =
                new FirestoreRecyclerOptions<>(new FirestoreArray<>(query.limit(7), new ClassSnapshotParser<>(ImageModel.class)));

        // instantiate the adapter
        if (holder.actualGoodsImages.getAdapter() instanceof ActualGoodsImageInMyPostAdapter) {
            ((ActualGoodsImageInMyPostAdapter) holder.actualGoodsImages.getAdapter()).stopListening();
        }
        // A new image adapter is made on every bind; the previous one, if present, was stopped
        // first so its Firestore listener no longer feeds this recycled row.
        ActualGoodsImageInMyPostAdapter goodsImageAdapter = new ActualGoodsImageInMyPostAdapter(firestoreOptions);
        holder.actualGoodsImages.setAdapter(goodsImageAdapter);
        // Removing the item animator stops change animations as image snapshots update.
        holder.actualGoodsImages.setItemAnimator(null);
        holder.actualGoodsImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Set the listener to listen on clicks in the adapter
        goodsImageAdapter.listener = new GoodsImageClickListener(holder, post, postId);
        // PREVENT_WHEN_EMPTY makes RecyclerView hold a saved scroll state until the adapter has
        // items.
        goodsImageAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Listening starts only after the adapter, layout manager and click listener are set.
        goodsImageAdapter.startListening();

        String finalGoodsName = goodsName;
        String finalSupplyArea = supplyArea;
        String finalSupplyDistrict = supplyDistrict;
        // The goods name, area and district passed on may be null when their translations were
        // missing.
        holder.optionsButton.setOnClickListener(new PostOptionsClickListener(holder, post, postId, finalGoodsName, finalSupplyArea, finalSupplyDistrict));

        holder.removeButton.setOnClickListener(new WithdrawOfferClickListener(holder, post, postId, finalGoodsName, finalSupplyArea));

        holder.likeButton.setOnClickListener(new NullCheckClickListener(holder, post));

        holder.bidsButton.setOnClickListener(new ShowBidsClickListener(holder, post, postId));

        holder.callButton.setOnClickListener(new ShowCallersClickListener(holder, post, postId));
    }

    @NonNull
    @Override
    public final PostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        return new PostViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_post, viewGroup, false));
    }

    /**
     * Looks up every row view once when the holder is created.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder {

        public final MaterialButton optionsButton, removeButton;

        public final MaterialButton likeButton;
        public final MaterialButton bidsButton;
        public final MaterialButton callButton;
        public final MaterialButton shareButton;

        public final MaterialTextView postTimestamp;
        public final MaterialTextView bidUpdate;
        public final ImageView goodsImage;
        public final MaterialTextView goodsName, goodsLocation;
        public final MaterialTextView demandSupplyBasePrice;

        public final ImageView goodsPhoto;
        public final RecyclerView actualGoodsImages;

        public PostViewHolder(@NonNull View v) {
            super(v);
            goodsImage = v.findViewById(R.id.imageview_goods_image_p);
            bidUpdate = v.findViewById(R.id.textView_bid_update);
            goodsName = v.findViewById(R.id.textView_goods_name);
            goodsLocation = v.findViewById(R.id.textView_goods_location);
            postTimestamp = v.findViewById(R.id.textView_post_timestamp);
            demandSupplyBasePrice = v.findViewById(R.id.textView_demand_supply_base_price);

            goodsPhoto = v.findViewById(R.id.imageView_goods_photo);
            actualGoodsImages = v.findViewById(R.id.recycler_view_actual_good_image);

            optionsButton = v.findViewById(R.id.button_my_post_options);
            removeButton = v.findViewById(R.id.button_remove);

            likeButton = v.findViewById(R.id.button_like);
            bidsButton = v.findViewById(R.id.button_bids);
            callButton = v.findViewById(R.id.button_call);
            shareButton = v.findViewById(R.id.button_share);

            // reset texts
            bidUpdate.setText("");
            // Initial clearing when the holder is created; binds overwrite these fields
            // afterwards.
            goodsName.setText("");
            goodsLocation.setText("");
            postTimestamp.setText("");
            demandSupplyBasePrice.setText("");
        }

        /**
         * Gives code holding only a holder a way back to the enclosing adapter.
         */
        public MyPostsAdapter getAdapter() {
            return MyPostsAdapter.this;
        }
    }
}
