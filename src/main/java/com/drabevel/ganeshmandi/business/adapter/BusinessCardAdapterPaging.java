/*
 * Pages BusinessMan records from Firestore into the same item_business_card cards as the
 * non-paging business card adapter. It takes FirestorePagingOptions through its protected
 * constructor, and the paging base class loads pages from them. onCreateViewHolder builds each
 * card view, and PagingBusinessCardViewHolder looks up its child views once. The holder keeps the
 * name, business name, location and divider views as fields.
 */
package com.drabevel.ganeshmandi.business.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

public class BusinessCardAdapterPaging extends FirestorePagingAdapter<BusinessMan, BusinessCardAdapterPaging.PagingBusinessCardViewHolder> {

    /**
     * Protected, so only this package or a subclass can create it, and it needs options built for
     * BusinessMan.
     */
    protected BusinessCardAdapterPaging(@NonNull FirestorePagingOptions<BusinessMan> options) {
        super(options);
    }

    @NonNull
    @Override
    public PagingBusinessCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same card layout and arguments as the non-paging adapter, so both show
        // identical rows.
        View view= m_2.b(parent, R.layout.item_business_card,parent,false);
        return new PagingBusinessCardViewHolder(view);
    }

    protected void onBindViewHolder(@NonNull PagingBusinessCardViewHolder holder, int position, @NonNull BusinessMan user) {

    }


    public final class PagingBusinessCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only these four views stay reachable after construction; the other lookups in the
         * constructor are held in locals.
         */
        public final MaterialTextView nameView;
        public final MaterialTextView businessNameView;
        public final MaterialTextView locationView;
        public final View dividerView;


        public PagingBusinessCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView businessManPhotoView =itemView.findViewById(R.id.cicleImageView_buyer_seller_photo);
            ImageView traderPhotoView =itemView.findViewById(R.id.imageview_trader_photo);
            this.nameView = itemView.findViewById(R.id.textView_trader_name);
            this.businessNameView = itemView.findViewById(R.id.textView_trader_business_name);

            this.locationView = itemView.findViewById(R.id.textView_home_location);
            MaterialButton callBtn =  itemView.findViewById(R.id.button_call);
            MaterialTextView professionRemoveView = itemView.findViewById(R.id.textView_profession);
            this.dividerView = itemView.findViewById(R.id.divider19);
            MaterialTextView bioMarketPlaceView =  itemView.findViewById(R.id.textView_bio);

            com.amulyakhare.textdrawable.util.ColorGenerator avatarColor=com.amulyakhare.textdrawable.util.ColorGenerator.b;
        }
    }
}
