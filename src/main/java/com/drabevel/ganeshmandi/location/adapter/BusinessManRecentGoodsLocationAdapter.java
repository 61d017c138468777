/*
 * Shows a list row for each TrendingBid document, but fills the row from a separate Firestore
 * lookup rather than from the bid itself. On every bind, the bid's postal code starts a lookup in
 * the "tradeLocations" collection. The result goes to a RecentGoodsLocationListener that holds the
 * bound view holder.
 */
package com.drabevel.ganeshmandi.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.TrendingBid;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

public class BusinessManRecentGoodsLocationAdapter extends FirestoreRecyclerAdapter<TrendingBid, BusinessManRecentGoodsLocationAdapter.RecentGoodsViewHolder> {

    protected BusinessManRecentGoodsLocationAdapter(FirestoreRecyclerOptions<TrendingBid> options) {
        super(options);
    }

    @NonNull
    @Override
    public RecentGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentGoodsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location_v1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentGoodsViewHolder holder, int position, @NonNull TrendingBid bid) {
        Context context = holder.itemView.getContext();
        if (bid != null) {
            // A new lookup starts on every bind, including rebinds of the same row while
            // scrolling. It pairs "postalCd" with the bid's postal code and "enable" with true,
            // and this method never writes to the row's views itself.
            FirebaseProvider.getFirestore().a("tradeLocations")
                    .t("postalCd", bid.getPostalCd())
                    .t("enable", Boolean.TRUE)
                    .g( 1 )
                    .g(new RecentGoodsLocationListener( holder));
        }

    }

    @Override
    public void onDataChanged() {
        int count = getItemCount();
        // reporting the count always fails: there is no listener to receive it
        throw new NullPointerException();
    }

    public final class RecentGoodsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photo;
        public final MaterialTextView name;
        /**
         * This is the only non-final holder field, and this adapter never assigns it, so it stays
         * null unless other code sets it.
         */
        public Location location;

        public final com.amulyakhare.textdrawable.util.ColorGenerator avatarFactory;


        public RecentGoodsViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.imageview_location_photo);
            name = itemView.findViewById(R.id.textView_location_name);

            // Read from a static field, so every holder shares one reference, though this
            // adapter's bind never uses it.
            this.avatarFactory = com.amulyakhare.textdrawable.util.ColorGenerator.b;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check skips clicks on a holder that has no adapter position, such as one
                    // whose item was just removed.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {

                    }
                }
            });
        }

    }

}
