/*
 * Shows goods categories from a Firestore query as rows with a translated name and an optional
 * photo from Firebase Storage. Tapping a row reads that row's document as an ItemCategory and
 * navigates from the commodity summary screen to the goods screen. The navigation passes the
 * category number and the summary fragment's marketType and marketIndex. The declared
 * GoodsCategoryListener has no methods, so the click handler casts the assigned listener to
 * CommoditySummaryCategoryListener to reach the fragment and its NavController. Any listener set
 * here must therefore be of that type.
 */
package com.drabevel.ganeshmandi.catalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.CommoditySummaryFragment;
import com.drabevel.ganeshmandi.catalogue.CommoditySummaryCategoryListener;
import com.drabevel.ganeshmandi.catalogue.ActionCommoditySummaryToGoodFragment;
import com.drabevel.ganeshmandi.model.ItemCategory;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class GoodsCategoryAdapter extends FirestoreRecyclerAdapter<ItemCategory, GoodsCategoryAdapter.GoodsCategoryViewHolder> {

    /**
     * Language key into each category's translated-name map, fixed when the adapter is
     * constructed.
     */
    public final String languageCode;
    /**
     * Null disables taps; a value that is not a CommoditySummaryCategoryListener throws
     * ClassCastException on the first tap.
     */
    public GoodsCategoryAdapter.GoodsCategoryListener listener;

    public interface GoodsCategoryListener {

    }

    public GoodsCategoryAdapter(@NonNull com.firebase.ui.firestore.FirestoreRecyclerOptions<ItemCategory> options, String languageCode) {
        super(options);
        this.languageCode = languageCode;
    }

    @NonNull
    @Override
    public final GoodsCategoryAdapter.GoodsCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                                          int position) {
        return new GoodsCategoryAdapter.GoodsCategoryViewHolder(
                m_2.b(parent, R.layout.item_good_category_v1, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull GoodsCategoryAdapter.GoodsCategoryViewHolder holder,
                                       int position,
                                       @NonNull ItemCategory model) {

        Context context = holder.itemView.getContext();

        ItemCategory category = model;

        // A null or empty photo URL skips the image request; the name below is set either way.
        if (category != null && category.getCategoryPhotoUrl() != null &&
            !category.getCategoryPhotoUrl().isEmpty() && context != null) {
            StorageReference imageRequest = FirebaseStorage.a().e(category.getCategoryPhotoUrl());
            com.bumptech.glide.Glide.e(context)
                    .p(imageRequest)
                    .c()
                    .M(holder.photoView);
        }
        // If the category has no entry for languageCode, the text is set to null.
        holder.nameView.setText(category.getTranslatedCategoryName().get(languageCode));

    }

    public final class GoodsCategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public MaterialTextView nameView;

        public GoodsCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.imageView_good_category_photo);
            nameView = itemView.findViewById(R.id.textView_good_category_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    // -1 means the holder has no current adapter position, so the tap is ignored.
                    if (pos != -1) {
                        if (listener != null) {
                            DocumentSnapshot snapshot = GoodsCategoryAdapter.this.z_3.c(pos);
                            CommoditySummaryCategoryListener categoryListener = (CommoditySummaryCategoryListener) listener;
                            // Converting the tapped document can yield null, in which case nothing
                            // happens.
                            ItemCategory category = snapshot.f(ItemCategory.class);
                            if (category != null) {
                                CommoditySummaryFragment fragment = categoryListener.fragment;
                                int categoryId = category.getCategory();
                                // Market type and index are read from the fragment at tap time,
                                // not from the bound row.
                                int firstValue = categoryListener.fragment.marketType;
                                int secondValue = categoryListener.fragment.marketIndex;
                                // A fragment whose navController is still null, or whose f()
                                // result is null, gets no navigation.
                                androidx.navigation.NavController navController = fragment.navController;
                                // navigate only while the summary screen is the current destination
                                if (navController != null && navController.f() != null
                                        && fragment.navController.f().F == R.id.commoditySummaryFragment) {
                                    // The action carries categoryId, marketType and marketIndex in
                                    // that order.
                                    fragment.navController.m(
                                            new ActionCommoditySummaryToGoodFragment(categoryId, firstValue, secondValue));
                                }
                            }
                        }
                    }
                }
            });

        }

    }

}
