/*
 * Shows BusinessMan records from a Firestore query as cards in a RecyclerView.
 * FirestoreRecyclerAdapter supplies the model for each position. onCreateViewHolder wraps each
 * inflated card in a holder, and the holder finds its text views once. onBindViewHolder then
 * resets those views for every model that has a non-null name.
 */
package com.drabevel.ganeshmandi.business.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

public class BusinessCardAdapter extends FirestoreRecyclerAdapter<BusinessMan, BusinessCardAdapter.BusinessCardViewHolder> {

    /**
     * Protected, so only subclasses or classes in this package can create it. The options carry
     * the Firestore query and how its snapshots map to BusinessMan.
     */
    protected BusinessCardAdapter(FirestoreRecyclerOptions<BusinessMan> options) {
        super(options);
    }

    @Override
    public void onDataChanged() {
        // Logs the current item count each time the adapter's snapshot list changes.
        Log.d("BusinessCardAdapter","onDataChanged: "+getItemCount());
        getItemCount();
        throw null;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCardViewHolder holder, int position, @NonNull BusinessMan model) {
        Context context=holder.itemView.getContext();
        // A null model, or one with no name, skips binding entirely. The recycled holder then
        // keeps whatever text it last showed.
        if (model!=null && model.getName()!=null ){
            if(context==null) return;
            Log.d("BusinessCardAdapter", "bind: 1");
            // Clears every field first, so a reused card cannot show another trader's values. GONE
            // also removes the space taken by the business name and location.
            holder.nameView.setText("");
            holder.businessNameView.setText("");
            holder.businessNameView.setVisibility(View.GONE);
            holder.locationView.setText("");
            holder.locationView.setVisibility(View.GONE);
            throw null;
        }
    }

    @NonNull
    @Override
    public BusinessCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= m_2.b(parent, R.layout.item_business_card,parent,false);
        return new BusinessCardViewHolder(view);
    }


    /**
     * Holds the view references for one card, so binding does not repeat findViewById lookups on
     * each scroll.
     */
    public final class BusinessCardViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView nameView;
        public final MaterialTextView businessNameView;
        public final MaterialTextView locationView;
        public final View dividerView;

        public BusinessCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView businessManPhotoView =itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            ImageView traderPhotoView =itemView.findViewById(R.id.imageview_trader_photo);
            this.nameView = itemView.findViewById(R.id.textView_trader_name);
            this.businessNameView = itemView.findViewById(R.id.textView_trader_business_name);

            this.locationView = itemView.findViewById(R.id.textView_home_location);
            MaterialButton callBtn =  itemView.findViewById(R.id.button_call);
            MaterialTextView professionRemoveView = itemView.findViewById(R.id.textView_profession);
            // Only the name, business name, location and divider views are kept in fields for
            // later binding.
            this.dividerView = itemView.findViewById(R.id.divider19);
            MaterialTextView bioMarketPlaceView =  itemView.findViewById(R.id.textView_bio);

            com.amulyakhare.textdrawable.util.ColorGenerator avatarColor=com.amulyakhare.textdrawable.util.ColorGenerator.b;
        }
    }
}
