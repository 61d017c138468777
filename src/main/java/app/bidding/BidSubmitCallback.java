/*
 * Receives the result of reading the bidder's profile document and turns it into the bidder half
 * of a new bid. A non-null outer on the click listener routes to the category path, otherwise the
 * sheet path is taken. Both paths are alike. A profile with a name and phone fills the bid,
 * rescales price and quantity and hands the bid to a further query's listener together with the
 * profile. An incomplete profile shows an error and returns control to the user, and a task that
 * does not pass r() falls back to a lookup in the businessmen collection.
 */
package app.bidding;

import android.view.View;

import androidx.appcompat.widget.z_2;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostBid;

/**
 * The bidder's profile read of the new-bid sheet of the posts of one goods (BidSheetListener) and, for a submit
 * listener of the category sheet (BidCheckListener2, field outer), of the posts of a category.
 */
public final class BidSubmitCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    /**
     * Supplies the dialog, layout and either sheet or outer, whose fragment state picks the unit
     * conversions below.
     */
    public final BidSubmitClickListener clickListener;
    public final PostBid bid;
    /**
     * Price and quantity as entered; they are only converted when the profile arrives.
     */
    public final double bidPrice;
    public final double bidQuantity;

    public BidSubmitCallback(BidSubmitClickListener clickListener, PostBid bid, double price, double quantity) {
        this.clickListener = clickListener;
        this.bid = bid;
        this.bidPrice = price;
        this.bidQuantity = quantity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        // The category path reads its fragment, user and firestore through outer instead of sheet,
        // so it must not fall into the code below.
        if (clickListener.outer != null) {
            onCategoryBidderRead(task);
            return;
        }
        if (task.r()) {
            BusinessMan businessMan = task.n().f(BusinessMan.class);

            // Without a name and phone the bid cannot name its bidder, so nothing is written and
            // the submit is abandoned.
            if (businessMan == null || businessMan.getName() == null || businessMan.getPhone() == null) {
                View rootView = clickListener.layout.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(clickListener.sheet.fragment.context,
                        R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(clickListener.sheet.fragment.actionButton);
                snackbar.show();
                // Makes the dialog closable again and re-enables the action button so the user can
                // cancel or try once more.
                clickListener.dialog.setCancelable(true);
                clickListener.dialog.setCanceledOnTouchOutside(true);
                clickListener.sheet.fragment.actionButton.setEnabled(true);
                clickListener.sheet.fragment.binding.progressOverlay.setVisibility(View.GONE);
            } else {
                // The bidder id comes from the session, not from the profile document.
                bid.setBidderId(clickListener.sheet.fragment.session.getUserId());

                bid.setBidderName(businessMan.getName());
                bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
                bid.setBidderMobile(businessMan.getPhone());
                bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());

                // store price and quantity in the base unit (52)
                if (clickListener.sheet.fragment.altCategoryIndex == 51) {
                    bid.setBidderBidPrice(bidPrice / 10);
                } else if (clickListener.sheet.fragment.altCategoryIndex == 52) {
                    bid.setBidderBidPrice(bidPrice);
                } else if (clickListener.sheet.fragment.altCategoryIndex == 53) {
                    bid.setBidderBidPrice(bidPrice * 100);
                }

                // Quantity is scaled opposite to price. With both indices 51, price 500 and
                // quantity 3 become 50 and 30, so their product stays 1500. Note that price
                // follows altCategoryIndex while quantity follows categoryIndex.
                if (clickListener.sheet.fragment.categoryIndex == 51) {
                    bid.setBidderBidQuantity(bidQuantity * 10);
                } else if (clickListener.sheet.fragment.categoryIndex == 52) {
                    bid.setBidderBidQuantity(bidQuantity);
                } else if (clickListener.sheet.fragment.categoryIndex == 53) {
                    bid.setBidderBidQuantity(bidQuantity / 100);
                }

                // Both unit indices are fixed at 52 because the values were just converted to it.
                bid.setBidderBidUnitI(52);
                bid.setBidderQuantityUnitI(52);

                bid.setBidderBidUnit(clickListener.sheet.post.getBidUnit());
                bid.setBidderBidQuantityUnit(clickListener.sheet.post.getQuantityUnit());

                bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());

                // Runs only after every bidder field is set, since ExistingBidCheckListener
                // receives this callback and the profile.
                clickListener.sheet.docRef.g(1)
                        .c(new ExistingBidCheckListener(this, businessMan));
            }
        } else {
            com.google.firebase.firestore.CollectionReference collectionRef = clickListener.sheet.fragment.firestore
                    .a("businessmen");
            // The failed read is retried through z_2.d with the session, and
            // BusinessManLoadListener takes over from there.
            androidx.appcompat.widget.z_2.d(clickListener.sheet.fragment.session, collectionRef, 2)
                    .c(new BusinessManLoadListener(this));
        }
    }

    public void onCategoryBidderRead(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            BusinessMan businessMan = task.n().f(BusinessMan.class);
            if (businessMan != null
                    && businessMan.getName() != null && businessMan.getPhone() != null) {
                // The bid is filled before the query so that ExistingBidsCheckListener receives it
                // complete.
                fillCategoryBidder(businessMan);

                clickListener.outer.firestore.g(1)
                        .c(new ExistingBidsCheckListener(this, businessMan));
            } else {
                View view = clickListener.layout.getRootView();
                String message =
                        clickListener.outer.fragment.localizedContext.getResources()
                                .getString(R.string.something_is_wrong);
                Snackbar.n(view, message, Snackbar.LENGTH_SHORT).i(clickListener.outer.fragment.actionButton).o();
                clickListener.dialog.setCancelable(true);
                clickListener.dialog.setCanceledOnTouchOutside(true);
                clickListener.outer.fragment.actionButton.setEnabled(true);
                // This path hides the fragment's progressBar, whereas the sheet path hides
                // progressOverlay.
                clickListener.outer.fragment.binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            com.google.firebase.firestore.CollectionReference reference =
                    clickListener.outer.fragment.firestore.a("businessmen");
            // The fallback uses the outer fragment's currentUser rather than a session.
            z_2.d(clickListener.outer.fragment.currentUser, reference, 2)
                    .c(new BusinessManLookupListener(this));
        }
    
    }

    // The bidder's part of the category sheet's bid, from my profile: price per quintal and quantity in quintals.
    void fillCategoryBidder(BusinessMan businessMan) {
        bid.setBidderId(clickListener.outer.fragment.currentUser.P0());
        bid.setBidderName(businessMan.getName());
        bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
        bid.setBidderMobile(businessMan.getPhone());
        bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());
        // Same arithmetic as the sheet path but keyed on rateUnit: 51 divides by 10, 53 multiplies
        // by 100, and other values leave the price unset.
        if (clickListener.outer.fragment.rateUnit == 52) {
            bid.setBidderBidPrice(bidPrice);
        } else if (clickListener.outer.fragment.rateUnit == 51) {
            bid.setBidderBidPrice(bidPrice / 10);
        } else if (clickListener.outer.fragment.rateUnit == 53) {
            bid.setBidderBidPrice(bidPrice * 100);

        }
        // Keyed on quantityUnit: 51 multiplies by 10 and 53 divides by 100, so 250 becomes 2.5.
        if (clickListener.outer.fragment.quantityUnit == 52) {
            bid.setBidderBidQuantity(bidQuantity);
        } else if (clickListener.outer.fragment.quantityUnit == 51) {
            bid.setBidderBidQuantity(bidQuantity * 10);
        } else if (clickListener.outer.fragment.quantityUnit == 53) {
            bid.setBidderBidQuantity(bidQuantity / 100);

        }
        bid.setBidderBidUnitI(52);
        bid.setBidderQuantityUnitI(52);
        bid.setBidderBidUnit(clickListener.outer.post.getBidUnit());
        bid.setBidderBidQuantityUnit(clickListener.outer.post.getQuantityUnit());
        bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());
    }
}
