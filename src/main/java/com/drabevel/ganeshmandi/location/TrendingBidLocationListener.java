/*
 * Handles the pick of a recent location on the summary screen. It builds one TrendingBid from the
 * fragment's catalogue item, trade id and user. It stores that bid under the user's recent goods,
 * under the user's recent locations and under the location's trending goods. It then navigates
 * according to the screen mode and records the location as recent for the goods.
 */
package com.drabevel.ganeshmandi.location;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.TrendingBid;

import app.location.adapter.RecentLocationAdapter;

public final class TrendingBidLocationListener implements RecentLocationAdapter.LocationPickerListener {

    public final LocationSummaryFragment fragment;

    // Records the selection as a trending bid under the user, the goods and the location, then navigates.
    @Override
    public final void onLocationSelected(Location location) {
        TrendingBid createTrendingBid = new TrendingBid();
        createTrendingBid.setGoodsCd(this.fragment.catalogueItem.getGoodsCd());
        createTrendingBid.setPostalCd(location.getPostalCd());
        createTrendingBid.setUid(this.fragment.currentUser.getUid());
        createTrendingBid.setCataloqueId(this.fragment.tradeId);
        createTrendingBid.setCatalogueItem(this.fragment.catalogueItem);
        // Document ids are the goods code and the postal code, so choosing the same pair again
        // rewrites the same documents; merge keeps any stored fields the bid does not write.
        DocumentReference documentReference = this.fragment.firestore.collection("businessmen").document(this.fragment.currentUser.getUid()).collection("recentViewedGoods").document(this.fragment.catalogueItem.getGoodsCd()).collection("trendingBids").document(location.getPostalCd());
        SetOptions setOptions = SetOptions.merge();
        // The returned tasks are not awaited, so the navigation below runs before the writes
        // finish.
        documentReference.set(createTrendingBid, setOptions);
        this.fragment.firestore.collection("businessmen").document(this.fragment.currentUser.getUid()).collection("recentViewedLocation").document(location.getPostalCd()).set(createTrendingBid, setOptions);
        this.fragment.firestore.collection("tradeLocations").document(location.getPostalCd()).collection("trendingGoods").document(this.fragment.catalogueItem.getGoodsCd()).set(createTrendingBid, setOptions);
        LocationSummaryFragment locationSummaryFragment = this.fragment;
        int i = locationSummaryFragment.screenMode;
        // screenMode 1 takes the recent-location path and 2 the nearby one; any other value
        // navigates nowhere but still records the location below.
        if (i == 1) {
            LocationSummaryFragment.navigateToRecentLocation(locationSummaryFragment, location);
        } else if (i == 2) {
            LocationSummaryFragment.navigateToNearbyLocation(locationSummaryFragment, location);
        }
        Location.addGoodRecentLocation(this.fragment.getContext(), this.fragment.catalogueItem, location);
    }

    public TrendingBidLocationListener(LocationSummaryFragment fragment) {

        this.fragment = fragment;
    }
}
