/*
 * Handles taps on goods in GoodSearchFragment's list by navigating with an
 * ActionGoodSearchToLocationSummary. The action is built from the snapshot's string, the item
 * converted through i_2, and the fragment's sourceType and pageIndex; unlike
 * GoodFragmentItemListener, it records nothing as recently viewed.
 */
package com.drabevel.ganeshmandi.catalogue;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;

import com.google.firebase.firestore.DocumentSnapshot;

import vc.i_2;

public final class GoodSearchItemListener implements GoodAdapter.GoodActionListener {
    public final GoodSearchFragment fragment;

    public GoodSearchItemListener(GoodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListEmpty() {

    }

    @Override
    public void onListNotEmpty() {

    }

    @Override
    public void onItemClick(DocumentSnapshot snapshot) {
        int productServiceType = fragment.sourceType;
        int pageIndex = fragment.pageIndex;
        // Snapshot conversion runs only inside this guard on navController, its f() result and
        // that result's F matching R.id.goodSearchFragment; otherwise the tap does nothing.
        if (fragment.navController != null && fragment.navController.f() != null && fragment.navController.f().F == R.id.goodSearchFragment) {
            String goodsCategory = snapshot.d();
            CatalogueItem item = snapshot.f(CatalogueItem.class);
            fragment.navController.m(new ActionGoodSearchToLocationSummary(goodsCategory, new i_2().j(item), productServiceType, pageIndex));
        }
    }

    @Override
    public void onItemLongClick(DocumentSnapshot snapshot, String action) {

    }
}
