/*
 * Handles a tap on a trade location in LocationFragment's list by setting three Firestore
 * documents and then opening the next screen for the fragment's trade mode. A TrendingBid for the
 * goods and postal code is set under recentViewedGoods and under recentViewedLocation on the
 * businessmen path built from fragment.session, and a RecentViewedGood is set under the location's
 * own recentViewedGoods. Last, the location is stored as recent for the catalogue item.
 */
package com.drabevel.ganeshmandi.location;

import app.location.adapter.LocationAdapter;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.TrendingBid;

public final class TradeLocationSelectListener implements LocationAdapter.LocationListener {

    public final LocationFragment fragment;

    public TradeLocationSelectListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoClicked() {
    }

    @Override
    public void onLocationSelected(Location location) {
        // A null location or missing catalogue item makes the tap do nothing, with no writes and
        // no navigation.
        if (location != null && fragment.catalogueItem != null) {

            TrendingBid trendingBid = new TrendingBid();
            trendingBid.setGoodsCd(fragment.catalogueItem.getGoodsCd());
            trendingBid.setPostalCd(location.getPostalCd());
            trendingBid.setUid(fragment.session.P0());

            com.google.firebase.firestore.CollectionReference collectionReference = fragment.firestore.a("businessmen");
            DocumentReference documentReference =
                    androidx.activity.k_2.j(fragment.session, collectionReference, "recentViewedGoods")
                            .z(fragment.catalogueItem.getGoodsCd())
                            .c("trendingBids")
                            .z(location.getPostalCd());
            // The writes are started without waiting for a result, and navigation below goes ahead
            // at once.
            documentReference.k(trendingBid, com.google.firebase.firestore.SetOptions.d);

            com.google.firebase.firestore.CollectionReference collectionReference2 = fragment.firestore.a("businessmen");
            DocumentReference documentReference2 =
                    androidx.activity.k_2.j(fragment.session, collectionReference2, "recentViewedLocation")
                            .z(location.getPostalCd());
            // The same TrendingBid object is reused for this second document, whose id is only the
            // postal code.
            documentReference2.k(trendingBid, com.google.firebase.firestore.SetOptions.d);

            RecentViewedGood recentViewedGood = new RecentViewedGood();
            recentViewedGood.setGoodsCd(fragment.catalogueItem.getGoodsCd());
            com.google.firebase.firestore.CollectionReference collectionReference3 = fragment.firestore.a("tradeLocations");
            DocumentReference documentReference3 =
                    collectionReference3.z(location.getPostalCd()).c("recentViewedGoods")
                            .z(fragment.catalogueItem.getGoodsCd());
            // This document's id is the goodsCd, so repeated taps for the same goods and location
            // keep targeting one document.
            documentReference3.k(recentViewedGood, com.google.firebase.firestore.SetOptions.d);

            final int tradeMode = fragment.tradeMode;
            // tradeMode 1 opens spot market selection and 2 marketplace selection; other values
            // skip navigation but still record the recent location.
            if (tradeMode == 1) {
                LocationFragment.openSpotMarketSelection(fragment, location);
            } else if (tradeMode == 2) {
                LocationFragment.openMarketplaceSelection(fragment, location);
            }

            Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);

        }
    }

}
