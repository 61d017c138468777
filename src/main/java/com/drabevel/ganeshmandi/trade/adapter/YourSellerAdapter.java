/*
 * Binds a Firestore query of Seller documents to item_trader rows and routes taps and empty
 * results to a TradersFragment. Each row shows either a Storage photo loaded by Glide or a letter
 * avatar, plus the name and an optional business name. A tap takes z_3.c at the current position
 * as a DocumentSnapshot and calls TradersFragment.openTradeDetail, while g() switches the fragment
 * between the list and the empty view. Both reach the fragment through the shared listener field,
 * which must be a TradersSellerListener.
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
import com.bumptech.glide.RequestBuilder;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Seller;
import com.drabevel.ganeshmandi.trade.TradersFragment;
import com.drabevel.ganeshmandi.trade.TradersFragment.TradersSellerListener;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.StorageReference;

public class YourSellerAdapter extends FirestoreRecyclerAdapter<Seller, YourSellerAdapter.SellerViewHolder> {

    public YourSellerAdapter(@NonNull com.firebase.ui.firestore.FirestoreRecyclerOptions options) {
        super(options);
    }

    /**
     * Declares no methods; every use casts listener to TradersSellerListener to reach its
     * fragment.
     */
    public interface SellerListener {

    }

    /**
     * Row taps do nothing while this is null, but g() uses it without a check, so it must be set
     * before g() runs.
     */
    public SellerListener listener;

    /**
     * Non-static so its click handler can read the adapter's listener and z_3.
     */
    final public class SellerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView sellerPhoto;
        public final MaterialTextView nameText;
        public final MaterialTextView businessNameText;
        public final ImageView traderPhoto;
        public final com.amulyakhare.textdrawable.util.ColorGenerator colorGenerator;

        public SellerViewHolder(@NonNull View itemView) {
            super(itemView);
            sellerPhoto = itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            traderPhoto = itemView.findViewById(R.id.imageview_trader_photo);
            nameText = itemView.findViewById(R.id.textView_trader_name);
            businessNameText = itemView.findViewById(R.id.textView_trader_business_name);
            colorGenerator = com.amulyakhare.textdrawable.util.ColorGenerator.b;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than bind time, so it follows later
                    // inserts and removals. NO_POSITION means the row has no current item, and the
                    // tap is dropped.
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            // z_3.c(pos) is called twice and cast to DocumentSnapshot. Its d()
                            // value becomes sellerId and goes to openTradeDetail together with the
                            // seller name and the constant 2.
                            Seller seller = ((DocumentSnapshot) YourSellerAdapter.this.z_3.c(pos)).f(Seller.class);
                            String sellerId = ((DocumentSnapshot) YourSellerAdapter.this.z_3.c(pos)).d();
                            TradersFragment.openTradeDetail(((TradersSellerListener) listener).fragment, 2, sellerId, seller.getSellerName());

                        }
                    }
                }
            });
        }
    }

    /**
     * Rows whose seller, seller name or context is null are skipped entirely, so a recycled holder
     * keeps the previous seller's contents.
     */
    @Override
    public final void onBindViewHolder(@NonNull SellerViewHolder sellerViewHolder, int i, @NonNull Seller seller) {
        Context context = sellerViewHolder.itemView.getContext();
        if (seller != null) {
            if (seller.getSellerName() != null) {
                if (context != null) {
                    sellerViewHolder.nameText.setText("");
                    sellerViewHolder.businessNameText.setText("");


                    // trim() sends a blank URL such as "  " to the letter avatar rather than to
                    // Storage. Each branch shows one image view and hides the other with GONE.
                    if (seller.getSellerPhotoUrl() != null && !seller.getSellerPhotoUrl().trim().isEmpty()) {
                        StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(seller.getSellerPhotoUrl());
                        ((RequestBuilder) Glide.e(context)
                                .p(imageRequest)
                                .c())
                                .into(sellerViewHolder.sellerPhoto);
                        sellerViewHolder.sellerPhoto.setVisibility(View.VISIBLE);
                        sellerViewHolder.traderPhoto.setVisibility(View.GONE);


                    } else {
                        // The avatar text is the name's first character upper-cased, so "ramesh"
                        // gives "R". The second argument is colorGenerator.a of the whole name.
                        // charAt(0) needs a non-empty name, and only null was checked above.
                        com.amulyakhare.textdrawable.TextDrawable avatarDrawable = new com.amulyakhare.textdrawable.TextDrawable.Builder()
                                .a(String.valueOf(seller.getSellerName().charAt(0)).toUpperCase(), sellerViewHolder.colorGenerator.a(seller.getSellerName()));
                        sellerViewHolder.traderPhoto.setImageDrawable(avatarDrawable);
                        sellerViewHolder.traderPhoto.setVisibility(View.VISIBLE);
                        sellerViewHolder.sellerPhoto.setVisibility(View.GONE);


                    }

                    sellerViewHolder.nameText.setText(seller.getSellerName());

                    // GONE removes the field from layout, so rows without a business name take no
                    // space for it.
                    if (seller.getBusinessName() != null && !seller.getBusinessName().isEmpty()) {
                        sellerViewHolder.businessNameText.setText(seller.getBusinessName());
                        sellerViewHolder.businessNameText.setVisibility(View.VISIBLE);

                    } else {
                        sellerViewHolder.businessNameText.setText("");
                        sellerViewHolder.businessNameText.setVisibility(View.GONE);

                    }
                }


            }
        }
    }

    @NonNull
    @Override
    public final SellerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SellerViewHolder(m_2.b(parent, R.layout.item_trader, parent, false));
    }

    /**
     * Both branches hide progressBar and set the fragment's navigationAllowed to true. They differ
     * only in whether recyclerView or noDataView is visible.
     */
    @Override
    public final void g() {
        // Show the empty view when there are no sellers, otherwise the list
        if (getItemCount() == 0) {
            ((TradersSellerListener) listener).fragment.recyclerView.setVisibility(View.GONE);
            ((TradersSellerListener) listener).fragment.noDataView.setVisibility(View.VISIBLE);
            ((TradersSellerListener) listener).fragment.progressBar.setVisibility(View.GONE);
            ((TradersSellerListener) listener).fragment.navigationAllowed = true;

        } else {
            ((TradersSellerListener) listener).fragment.noDataView.setVisibility(View.GONE);
            ((TradersSellerListener) listener).fragment.recyclerView.setVisibility(View.VISIBLE);
            ((TradersSellerListener) listener).fragment.progressBar.setVisibility(View.GONE);
            ((TradersSellerListener) listener).fragment.navigationAllowed = true;

        }
    }

}
