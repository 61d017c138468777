/*
 * Handles the second profile lookup started by BidPlacementListener and fills the same PostBid
 * that listener holds. When task.r() is true and the BusinessMan has a name, it copies the
 * bidder's id, profile fields and postal code into the bid. It scales price and quantity by the
 * fragment's request codes exactly as BidPlacementListener does, then passes a BidRetryListener
 * built from this object and man to c on query.f(). A missing profile or name, or the false branch
 * of task.r(), builds a something_is_wrong Snackbar, makes the dialog cancelable, enables the
 * button and hides the loading view.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

public final class BidderLookupListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {

    public final BidPlacementListener placementListener;
    /**
     * Same reference as placementListener; BidRetryListener reads the bid and submit click
     * listener through placementListener.
     */
    public final BidPlacementListener bidPlacementListener;

    public BidderLookupListener(BidPlacementListener placementListener) {
        this.placementListener = placementListener;
        this.bidPlacementListener = placementListener;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            com.google.firebase.firestore.DocumentSnapshot snapshot = task.n();
            BusinessMan man = snapshot.f(BusinessMan.class);
            // Only the name is checked, so a null phone is copied into bid as is;
            // BidPlacementListener also demands a phone.
            if (man != null && man.getName() != null) {
                // The bidder id comes from the fragment's current user via P0, not from the
                // profile document.
                placementListener.bid.setBidderId(placementListener
                        .submitClickListener.sheetListener.submitListener.fragment.currentUser.P0());
                placementListener.bid.setBidderName(man.getName());
                placementListener.bid.setBidderPhotoUrl(man.getPhotoUrl());
                placementListener.bid.setBidderMobile(man.getPhone());
                placementListener.bid.setBidderBusinessName(man.getSrivalliBusinessName());
                // Same scaling as in BidPlacementListener: code 51 turns a price of 250 into 25.0,
                // 52 stores it unchanged, 53 turns 2.5 into 250.0; other codes skip the setter.
                if (placementListener.submitClickListener.sheetListener.submitListener.fragment
                        .requestCodeFirst == 51) {
                    placementListener.bid
                            .setBidderBidPrice(placementListener.price / 10.0);
                } else if (placementListener.submitClickListener.
                        sheetListener.submitListener.fragment
                        .requestCodeFirst == 52) {
                    placementListener.bid
                            .setBidderBidPrice(placementListener.price);
                } else if (placementListener.submitClickListener.
                        sheetListener.submitListener.fragment
                        .requestCodeFirst == 53) {
                    placementListener.bid
                            .setBidderBidPrice(placementListener.price * 100.0);
                }
                // Quantity runs the other way: 51 makes 4 into 40.0, 52 keeps it, 53 makes 40 into
                // 0.4.
                if (placementListener.submitClickListener.
                        sheetListener.submitListener.fragment
                        .requestCodeSecond == 51) {
                    placementListener.bid
                            .setBidderBidQuantity(placementListener.quantity * 10.0);
                } else if (placementListener.submitClickListener.sheetListener.
                        submitListener.fragment.requestCodeSecond == 52) {
                    placementListener.bid
                            .setBidderBidQuantity(placementListener.quantity);
                } else if (placementListener.submitClickListener.sheetListener
                        .submitListener.fragment.requestCodeSecond == 53) {
                    placementListener.bid
                            .setBidderBidQuantity(placementListener.quantity / 100.0);
                }
                // Index 52 matches the unscaled branch above; the unit names are copied from the
                // post.
                placementListener.bid.setBidderBidUnitI(52);
                placementListener.bid.setBidderQuantityUnitI(52);
                placementListener.bid.setBidderBidUnit(
                        placementListener.submitClickListener.sheetListener.submitListener.post.getBidUnit());
                placementListener.bid.setBidderBidQuantityUnit(
                        placementListener.submitClickListener.sheetListener.submitListener.post.getQuantityUnit());
                placementListener.bid.setBidderPostalCd(man.getHomeLocationPostalCd());
                // Unlike BidPlacementListener, which calls query.g(1), this path uses query.f()
                // and continues in BidRetryListener, so the bid must be fully set before here.
                placementListener.submitClickListener.sheetListener.query
                        .f().c(new BidRetryListener(this, man));
            } else {
                // When the name or profile is missing, the dialog may be dismissed, the button
                // works and the loading view disappears.
                Snackbar snackbar = Snackbar.make(placementListener.submitClickListener.layout.getRootView(),
                        placementListener.submitClickListener.sheetListener.submitListener.fragment
                                .localizedContext
                                .getResources()
                                .getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(placementListener.submitClickListener.button);
                snackbar.o();
                placementListener.submitClickListener.dialog.setCancelable(true);
                placementListener.submitClickListener.dialog.setCanceledOnTouchOutside(true);
                placementListener.submitClickListener.button.setEnabled(true);
                placementListener.submitClickListener.sheetListener.submitListener.fragment
                        .binding.loadingView.setVisibility(View.GONE);
            }
        } else {
            // The false branch of task.r() ends exactly as the missing-profile case above.
            Snackbar snackbar = Snackbar.make(placementListener.submitClickListener.layout.getRootView(),
                    placementListener.submitClickListener.sheetListener.submitListener.fragment
                            .localizedContext
                            .getResources()
                            .getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT);
            snackbar.setAnchorView(placementListener.submitClickListener.button);
            snackbar.o();
            placementListener.submitClickListener.dialog.setCancelable(true);
            placementListener.submitClickListener.dialog.setCanceledOnTouchOutside(true);
            placementListener.submitClickListener.button.setEnabled(true);
            placementListener.submitClickListener.sheetListener.submitListener.fragment
                    .binding.loadingView.setVisibility(View.GONE);
        }
    }
}
