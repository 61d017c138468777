/*
 * Finishes a bid once the bidder's profile document arrives. On the true branch of task.r() it
 * copies the BusinessMan fields into the shared PostBid. It then scales the entered price and
 * quantity by the fragment's two request codes, takes both units from the post and hands off to a
 * BidExistenceListener via query.g(1). A profile without a name or phone builds an error Snackbar
 * anchored to the button, makes the dialog cancelable, enables the button and hides the loading
 * view. On the other branch of task.r() it asks again through z_2.d and lets BidderLookupListener
 * fill the same bid.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostBid;

public final class BidPlacementListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {

    public final BidSubmitClickListener submitClickListener;

    /**
     * Raw entered values; they reach bid only after scaling by requestCodeFirst and
     * requestCodeSecond in onComplete.
     */
    public final double price;
    public final double quantity;
    public final PostBid bid;
    /**
     * Same reference as submitClickListener, set from the one constructor argument.
     */
    public final BidSubmitClickListener placementScope;

    public BidPlacementListener(BidSubmitClickListener submitClickListener, PostBid bid, double price, double quantity) {
        this.submitClickListener = submitClickListener;
        this.bid = bid;
        this.price = price;
        this.quantity = quantity;
        this.placementScope = submitClickListener;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            com.google.firebase.firestore.DocumentSnapshot snapshot = task.n();
            BusinessMan man = snapshot.f(BusinessMan.class);
            // Phone is required here, while BidderLookupListener checks only the name.
            if (man != null && man.getName() != null && man.getPhone() != null) {
                bid.setBidderId(submitClickListener.sheetListener.submitListener
                        .fragment.currentUser.P0());
                bid.setBidderName(man.getName());
                bid.setBidderPhotoUrl(man.getPhotoUrl());
                bid.setBidderMobile(man.getPhone());
                bid.setBidderBusinessName(man.getSrivalliBusinessName());
                // requestCodeFirst 51 divides the price by 10 (250 becomes 25.0), 52 keeps it and
                // 53 multiplies by 100 (2.5 becomes 250.0); any other code leaves bid's price
                // untouched.
                if (submitClickListener.sheetListener.submitListener
                        .fragment.requestCodeFirst == 51) {
                    bid.setBidderBidPrice(price / 10.0);
                } else if (submitClickListener.sheetListener.submitListener.fragment
                        .requestCodeFirst == 52) {
                    bid.setBidderBidPrice(price);
                } else if (submitClickListener.sheetListener.submitListener.fragment
                        .requestCodeFirst == 53) {
                    bid.setBidderBidPrice(price * 100.0);
                }
                // Quantity scales opposite to price: 51 multiplies by 10 (4 becomes 40.0), 53
                // divides by 100 (40 becomes 0.4), and any other code skips the setter.
                if (submitClickListener.sheetListener.submitListener.fragment
                        .requestCodeSecond == 51) {
                    bid.setBidderBidQuantity(quantity * 10.0);
                } else if (submitClickListener.sheetListener.submitListener
                        .fragment.requestCodeSecond == 52) {
                    bid.setBidderBidQuantity(quantity);
                } else if (submitClickListener.sheetListener.submitListener
                        .fragment.requestCodeSecond == 53) {
                    bid.setBidderBidQuantity(quantity / 100.0);
                }
                // Both unit indices are fixed at 52, the code whose branches above store values
                // unscaled.
                bid.setBidderBidUnitI(52);
                bid.setBidderQuantityUnitI(52);
                bid.setBidderBidUnit(submitClickListener.sheetListener.submitListener.post.getBidUnit());
                bid.setBidderBidQuantityUnit(submitClickListener.sheetListener.submitListener.post.getQuantityUnit());
                bid.setBidderPostalCd(man.getHomeLocationPostalCd());
                // Every bid field must be set before this call, since the next listener gets this
                // object and man.
                submitClickListener.sheetListener.query
                        .g(1).c(new BidExistenceListener(BidPlacementListener.this,
                                man));
            } else {
                Snackbar snackbar = Snackbar.make(submitClickListener.layout.getRootView(),
                        submitClickListener.sheetListener.submitListener.fragment
                                .localizedContext
                                .getResources()
                                .getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(submitClickListener.button);
                snackbar.o();
                submitClickListener.dialog.setCancelable(true);
                submitClickListener.dialog.setCanceledOnTouchOutside(true);
                submitClickListener.button.setEnabled(true);
                submitClickListener.sheetListener.submitListener.fragment
                        .binding.loadingView.setVisibility(View.GONE);
            }
        } else {
            // The second lookup's result goes to BidderLookupListener, which reads price, quantity
            // and bid back from this listener.
            com.google.firebase.firestore.CollectionReference businessmen = submitClickListener.sheetListener.submitListener.fragment.firestore
                    .a("businessmen");
            androidx.appcompat.widget.z_2.d(submitClickListener.sheetListener.submitListener.fragment
                            .currentUser, businessmen, 2)
                    .c(new BidderLookupListener(BidPlacementListener.this));
        }
    }
}
