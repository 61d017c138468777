/*
 * Handles a tap on a good in the goods sheet, where selectCategory installs it as goodAdapter's
 * listener. The tapped snapshot is read as a CatalogueItem. Unless a pick is already underway, the
 * fragment's flags are set, and a lookup using the good's goodsCd is started. That lookup's result
 * goes to PreferredCommodityCompleteListener, together with the collection reference and the good.
 * The long-click and list-state callbacks do nothing.
 */
package com.drabevel.ganeshmandi.trade;

import android.util.Log;

import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

public final class GoodSelectionListener implements GoodAdapter.GoodActionListener {
    public final PreferredCommodityFragment fragment;

    public GoodSelectionListener(PreferredCommodityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DocumentSnapshot snapshot) {
        CatalogueItem good = snapshot.f(CatalogueItem.class);
        // A snapshot that yields no CatalogueItem is ignored and leaves the flags untouched.
        if(good != null) {
            if(fragment.selectionInProgress) {
                Log.d("PreferredCommodityFragment", "OnGoodSelected: returning");
                return;
            }
            // Setting this before starting the lookup makes repeat taps return early above;
            // clearing canNavigateBack makes both of the fragment's back paths do nothing.
            fragment.selectionInProgress = true;
            fragment.canNavigateBack = false;

            CollectionReference businessmenRef = fragment.firestore.a("businessmen");
            CollectionReference preferredRef = androidx.activity.k_2.j(fragment.user, businessmenRef, "preferredGoods");
            preferredRef.t("goodsCd", good.getGoodsCd())
                    .g(1)
                    .c(new PreferredCommodityCompleteListener(new PreferredCommodityFragment.AddCommodityListener(fragment), preferredRef, good));
        }
    }

    @Override
    public void onItemLongClick(DocumentSnapshot snapshot, String imageUrl) {
    }

    @Override
    public void onListEmpty() {
    }

    @Override
    public void onListNotEmpty() {
    }
}
