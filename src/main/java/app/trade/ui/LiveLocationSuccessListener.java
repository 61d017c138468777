/*
 * Second step of opening a live market entry. From the goods query it takes the first document's
 * id and CatalogueItem, then navigates to the new-trade screen with them, the stored location and
 * the owner's index. After navigating it records the view with four Firestore writes sharing one
 * SetOptions value, plus local recently-viewed updates through CatalogueUtil and Location. Every
 * path that does not navigate hides the spinner, clears the fragment's loading flag and shows an
 * error snackbar, so the user can retry.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.TrendingBid;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.drabevel.ganeshmandi.util.CatalogueUtil;

import java.util.ArrayList;

public final class LiveLocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final LiveGoodsLookupListener owner;
    public final Location location;

    @Override
    public final void c(Object obj) {
        com.google.firebase.firestore.QuerySnapshot bidQueryResult = (com.google.firebase.firestore.QuerySnapshot) obj;
        MarketsLiveFragment marketsLiveFragment;
        if (!bidQueryResult.isEmpty()) {
            // The document id becomes catalogueId, used both as a navigation argument and in the
            // TrendingBid.
            String catalogueId = ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) bidQueryResult.f()).get(0)).d();
            CatalogueItem catalogueItem = (CatalogueItem) ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) bidQueryResult.f()).get(0)).f(CatalogueItem.class);
            // A null item, a null location from the first step, or a fragment with no context all
            // fall through to the error path.
            if (catalogueItem != null && this.location != null && this.owner.fragment.getContext() != null) {
                androidx.navigation.NavController navController = this.owner.fragment.navController;
                // Navigation happens only while the controller reports marketsLiveFragment, so a
                // result arriving after the user moved elsewhere does not navigate.
                if (navController != null && navController.f() != null && this.owner.fragment.navController.f().F == R.id.marketsLiveFragment) {
                    androidx.navigation.NavController liveNavController = this.owner.fragment.navController;
                    String catalogueItemJson = new vc.i_2().j(catalogueItem);
                    String locationJson = new vc.i_2().j(this.location);
                    int index = this.owner.index;
                    // The argument order is id, catalogue item string, location string, then the
                    // index from LiveGoodsLookupListener.
                    liveNavController.m(new NewTradeFragmentArgs2(catalogueId, catalogueItemJson, locationJson, index));
                    this.owner.fragment.bottomNav.setVisibility(View.GONE);
                    this.owner.fragment.binding.progressBar.setVisibility(View.GONE);
                    this.owner.fragment.loading = false;
                    RecentViewedGood good = new RecentViewedGood();
                    good.setGoodsCd(catalogueItem.getGoodsCd());
                    TrendingBid bid = new TrendingBid();
                    bid.setGoodsCd(catalogueItem.getGoodsCd());
                    bid.setPostalCd(this.location.getPostalCd());
                    bid.setUid(this.owner.fragment.auth.P0());
                    bid.setCataloqueId(catalogueId);
                    bid.setCatalogueItem(catalogueItem);
                    // Writes go to four places. The RecentViewedGood goes under recentViewedGoods
                    // keyed by goodsCd, and the TrendingBid under that good's trendingBids keyed
                    // by postalCd. The same bid goes under recentViewedLocation keyed by postalCd,
                    // and under tradeLocations, postalCd, trendingGoods keyed by goodsCd. Their
                    // results are not observed here, so a failed write shows nothing.
                    com.google.firebase.firestore.CollectionReference businessmen = this.owner.fragment.firestore.a("businessmen");
                    com.google.firebase.firestore.DocumentReference recentGoodRef = androidx.activity.k_2.j(this.owner.fragment.auth, businessmen, "recentViewedGoods")
                            .z(catalogueItem.getGoodsCd());
                    com.google.firebase.firestore.SetOptions setOptions = com.google.firebase.firestore.SetOptions.d;
                    recentGoodRef.k(good, setOptions);
                    com.google.firebase.firestore.CollectionReference businessmenForBids = this.owner.fragment.firestore.a("businessmen");
                    androidx.activity.k_2.j(this.owner.fragment.auth, businessmenForBids, "recentViewedGoods").z(catalogueItem.getGoodsCd()).c("trendingBids")
                            .z(this.location.getPostalCd()).k(bid, setOptions);
                    com.google.firebase.firestore.CollectionReference businessmenForLocations = this.owner.fragment.firestore.a("businessmen");
                    androidx.activity.k_2.j(this.owner.fragment.auth, businessmenForLocations, "recentViewedLocation").z(this.location.getPostalCd()).k(bid, setOptions);
                    this.owner.fragment.firestore.a("tradeLocations").z(this.location.getPostalCd()).c("trendingGoods").z(catalogueItem.getGoodsCd()).k(bid, setOptions);
                    CatalogueUtil.addRecentlyViewed(this.owner.fragment.getContext(), catalogueId, catalogueItem, this.owner.fragment.auth.P0());
                    Location.addGoodRecentLocation(this.owner.fragment.getContext(), catalogueItem, this.location);
                    // Returning here skips the error snackbar below.
                    return;
                }
            }
            this.owner.fragment.binding.progressBar.setVisibility(View.GONE);
            marketsLiveFragment = this.owner.fragment;
            marketsLiveFragment.loading = false;
        } else {
            this.owner.fragment.binding.progressBar.setVisibility(View.GONE);
            marketsLiveFragment = this.owner.fragment;
            marketsLiveFragment.loading = false;
        }
        try {
            Snackbar.n(marketsLiveFragment.requireView(), this.owner.fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).o();
        } catch (Exception unused) {
            // requireView() throws once the fragment's view is gone
        }
    }

    public LiveLocationSuccessListener(LiveGoodsLookupListener liveGoodsLookupListener, Location location2) {
        this.owner = liveGoodsLookupListener;
        this.location = location2;
    }
}
