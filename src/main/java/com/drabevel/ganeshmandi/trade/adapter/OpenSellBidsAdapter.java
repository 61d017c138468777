/*
 * Fills each open sell bid row from a live Firestore query of Sell objects. A row shows the
 * seller's photo or a letter tile, the seller's name or the "you" string for the current user, the
 * quantity with a rounded price, and a relative posting time. Every bind also builds a second
 * query for that bid's actualGoodImages subcollection and attaches a fresh
 * ActualGoodsImageInDealAdapter to the row's horizontal RecyclerView, after stopping the one a
 * recycled row held before. After each data change the adapter tells OpenBidsListener whether the
 * list is empty, so that listener must be set before listening starts.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.deal.adapter.ActualGoodsImageInDealAdapter;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

//Binds the list of Open Sell bid items to the View
public class OpenSellBidsAdapter extends FirestoreRecyclerAdapter<Sell, OpenSellBidsAdapter.BidViewHolder> {

    /**
     * Compared with each bid's seller id to decide whether the row shows the seller's name or the
     * "you" string.
     */
    public final String currentUserId;
    /**
     * Context given at construction and used for string resources; binding uses the item view's
     * own context for Glide and the layout manager.
     */
    public final Context context;
    /**
     * Called from onDataChanged without a null check, so it has to be assigned before the adapter
     * starts listening.
     */
    public OpenBidsListener listener;

    public OpenSellBidsAdapter(@NonNull FirestoreRecyclerOptions<Sell> options, String currentUserId, Context context) {
        super(options);
        this.currentUserId = currentUserId;
        this.context = context;
    }
    /**
     * Lets the owning screen switch between the list and an empty-state view after each data
     * change.
     */
    public interface OpenBidsListener {
        void OnEmptyData();

        void OnData();
    }

    // ViewHolder
    public final class BidViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView traderName;
        public final MaterialTextView traderBid;
        public final ImageView traderPhoto;
        public final ImageView sellerPhoto;
        /**
         * ColorGenerator.DEFAULT derives a tile color from the name passed in, so the same seller
         * name gets the same color on every bind.
         */
        public final ColorGenerator imageOptions;
        public MaterialTextView bidCreationTime;
        /**
         * Horizontal list of goods images whose adapter is replaced on every bind.
         */
        public RecyclerView actualGoodsImages;

        public BidViewHolder(@NonNull View view) {
            super(view);
            traderPhoto = view.findViewById(R.id.imageview_trader_photo);
            sellerPhoto = view.findViewById(R.id.cicleImageView_buyer_seller_photo);
            traderName = view.findViewById(R.id.textView_trader_name);
            traderBid = view.findViewById(R.id.textView_trader_bid);
            bidCreationTime = view.findViewById(R.id.textView_bid_creation_time);
            actualGoodsImages = view.findViewById(R.id.recycler_view_actual_good_image);
            imageOptions = ColorGenerator.DEFAULT;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BidViewHolder viewholder, int position, @NonNull Sell bid) {
        Context context = viewholder.itemView.getContext();

        // Rows whose seller name is null are left as they were, since the letter tile below needs
        // the name's first character.
        if (bid != null && bid.getSellerName() != null) {
            // Cleared first so a recycled row never shows the previous bid's text while the new
            // values are worked out.
            viewholder.traderName.setText("");
            viewholder.traderBid.setText("");
            viewholder.bidCreationTime.setText("");

            if (bid.getSellerPhotoUrl() != null && !bid.getSellerPhotoUrl().trim().isEmpty()) {

                // The stored URL is turned into a Storage reference so Glide loads the image from
                // Firebase Storage.
                StorageReference request = FirebaseStorage.getInstance().fromUrl(bid.getSellerPhotoUrl());
                Glide.with(context)
                        .load(request)
                        .c()
                        .into(viewholder.sellerPhoto);

                // Both image views get their visibility set in each branch because a recycled row
                // may still be in the other state.
                viewholder.sellerPhoto.setVisibility(View.VISIBLE);
                viewholder.traderPhoto.setVisibility(View.GONE);
            } else {
                //Prefare TextDrawable to generate default image with first alphabet of given name
                TextDrawable drawable = new TextDrawable.Builder()
                        .build(String.valueOf(bid.getSellerName().charAt(0)).toUpperCase(), viewholder.imageOptions.getColor(bid.getSellerName()));
                viewholder.traderPhoto.setImageDrawable(drawable);
                viewholder.traderPhoto.setVisibility(View.VISIBLE);
                viewholder.sellerPhoto.setVisibility(View.GONE);
            }

            // When the bid belongs to the signed-in user, the R.string.you text replaces the
            // seller's name.
            if (!bid.getSellerId().equals(currentUserId)) {
                viewholder.traderName.setText(bid.getSellerName());
            } else {
                viewholder.traderName.setText(this.context.getResources().getString(R.string.you));
            }
            // Example: pending quantity 50, quantity unit "kg", ask price 12.6 and bid unit "/kg"
            // give "50 kg @₹13/kg", since Math.round turns 12.6 into 13.
            viewholder.traderBid.setText(bid.getPendingQuantity() + " " + bid.getQuantityUnit() + " @₹" + Math.round(bid.getAskPrice()) + bid.getBidUnit());
            Calendar cal = Calendar.getInstance();
            cal.setTime(bid.getTimestamp());
            Calendar today = Calendar.getInstance();
            today.getTime();
            // Minutes between the bid's timestamp and now; this value picks which of the four time
            // formats below applies.
            long diff = DateUtils.minutesBetween(cal, today);

			/*Check  if bid was posted today, yesterday (last one day), or later
				then show accordingly
				1. If posted within last one minute, show, "Now" as status
				2. If posted within 60 minutes, diff will be in minutes
				3. If posted today but more than 60 minutes, show time with "AM" and "PM"
				4. If posted any day earlier than today, show date"			*/

            if (diff <= 1) {
                m_2.j(this.context, R.string.now, viewholder.bidCreationTime);

            } else if ((diff <= 60)) {
                // Example: a diff of 45 shows "45 min".
                viewholder.bidCreationTime.setText((int) diff + " min");
            } else {

                // Past 60 minutes, isToday picks between clock time and day with month.
                DateFormat dateFormat = DateUtils.isToday(bid.getTimestamp())
                        ? new SimpleDateFormat("h:mm a") //"2:00 AM"
                        : new SimpleDateFormat("dd MMM"); //"31 May"
                viewholder.bidCreationTime.setText(dateFormat.format(bid.getTimestamp()));

            }
            // The Firestore document id of this row names the sell document whose image
            // subcollection is queried.
            DocumentSnapshot snapshot = getSnapshots().getSnapshot(position);
            // The path businessmen/{sellerId}/sell/{documentId} is built from the bid's own
            // seller, not from currentUserId.
            DocumentReference sellRef = FirebaseProvider.getFirestore().collection("businessmen").document(bid.getSellerId()).collection("sell").document(snapshot.getId());

            Query options = sellRef.collection("actualGoodImages");
            FirestoreRecyclerOptions<ImageModel> optionsImage =
                    new FirestoreRecyclerOptions.Builder<ImageModel>()
                            .setQuery(options, new ClassSnapshotParser<>(ImageModel.class))
                            .build();

            // A recycled row still holds the image adapter of the bid it showed before; stopping
            // it ends that query's snapshot listener so it no longer feeds this row.
            if (viewholder.actualGoodsImages.getAdapter() instanceof ActualGoodsImageInDealAdapter) {
                ((ActualGoodsImageInDealAdapter) viewholder.actualGoodsImages.getAdapter()).stopListening();
            }
            ActualGoodsImageInDealAdapter adapter = new ActualGoodsImageInDealAdapter(optionsImage);
            viewholder.actualGoodsImages.setAdapter(adapter);
            // With no item animator, updates from the image query redraw without change
            // animations.
            viewholder.actualGoodsImages.setItemAnimator(null);
            viewholder.actualGoodsImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            // ImageClickListener receives this holder so image taps are tied to this row.
            adapter.goodsClickListener = new ImageClickListener(viewholder);

            // RecyclerView waits to restore saved scroll state until this adapter has items, which
            // matters because its query starts out empty.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // Listening starts last, once the adapter is attached, laid out and configured.
            adapter.startListening();

        }
    }

    @NonNull
    @Override
    public BidViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
        View view = m_2.b(p, R.layout.item_open_bid, p, false);
        return new BidViewHolder(view);
    }

    @Override
    public void onDataChanged() {
        Log.d("OpenSellBidsAdapter", "onDataChanged: " + getItemCount());
        // FirestoreRecyclerAdapter calls this after each batch of snapshot changes, including the
        // first load, so an empty result brings up the empty-state view.
        if (getItemCount() == 0) {
            //Show TextView in case RecyclerView is empty
            listener.OnEmptyData();
        } else {
            listener.OnData();
        }
    }
}
