/*
 * Handles a successful query for the trade screen. It hides the progress bar, returns if the
 * snapshot's f() list is empty, and otherwise reads assigningId and a CatalogueItem from the first
 * entry. When catalogueItem and location are both non-null and the current destination equals
 * R.id.tradeFragment, it passes navController.m a NewTradeFragment action. That action holds those
 * values, run through vc.i_2().j, plus the fragment's tradeType.
 */
package com.drabevel.ganeshmandi.trade;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.trade.ui.TradeGoodsLoadCallback;

public final class LocationCatalogueSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final TradeGoodsLoadCallback callback;
    public final Location location;

    public LocationCatalogueSuccessListener(TradeGoodsLoadCallback callback, Location location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public final void c(Object result) {
        QuerySnapshot queryResultSnapshot = (QuerySnapshot) result;
        this.callback.fragment.progressBar.setVisibility(View.GONE);
        if (queryResultSnapshot.f().isEmpty()) {
            return;
        }
        String assigningId = ((DocumentSnapshot) queryResultSnapshot.f().get(0)).d();
        CatalogueItem catalogueItem = ((DocumentSnapshot) queryResultSnapshot.f().get(0)).f(CatalogueItem.class);
        if (catalogueItem != null && this.location != null) {
            if (this.callback.fragment.navController == null || this.callback.fragment.navController.f() == null || this.callback.fragment.navController.f().F != R.id.tradeFragment) {
                return;
            }
            // No buy, buy id, name or sell is passed; those four slots are null.
            this.callback.fragment.navController.m(TradeFragmentDirections.actionTradeFragmentToNewTradeFragment(assigningId, new vc.i_2().j(catalogueItem), new vc.i_2().j(this.location), this.callback.fragment.tradeType, null, null, null, null));
        }
    }
}
