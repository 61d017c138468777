/*
 * Handles the default form's profile read during a bid submission. On success with a profile that
 * has a name and a phone, it writes the bidder's identity into the pending bid, scales the raw
 * price and quantity by the fragment's unit codes and runs the sheet's bid query with
 * ExistingBidCheckListener. A profile without name or phone shows something_is_wrong and unlocks
 * the sheet; a failed task starts a second lookup handled by BusinessLookupListener.
 */
package app.bidding;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostBid;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the bidder's profile lookup during bid submission.
 * Fills pendingBid with the bidder's fields, then runs the existing-bid check on bidQuery.
 */
public final class BidderProfileListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * submitListener and sheetListener are the same object, as are pendingBid and bid.
     */
    public final BidSubmitClickListener submitListener;
    public final PostBid pendingBid;
    /**
     * Raw price and quantity as typed, still in the units picked on the sheet.
     */
    public final double rawPrice;
    public final double rawQuantity;
    public final BidSubmitClickListener sheetListener;
    public final PostBid bid;
    public BidderProfileListener(BidSubmitClickListener submitListener, PostBid pendingBid, double rawPrice, double rawQuantity) {
        this.submitListener = submitListener;
        this.pendingBid = pendingBid;
        this.rawPrice = rawPrice;
        this.rawQuantity = rawQuantity;
        this.sheetListener = submitListener;
        this.bid = pendingBid;
    }
    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
            // Only a failed task starts the retry; a successful read with an incomplete profile
            // shows an error instead.
            if (task.isSuccessful()) {
                BusinessMan man = task.getResult().toObject(BusinessMan.class);
                // Both name and phone are required here, while the repeated lookup in
                // BusinessLookupListener requires only the name.
                if (man != null && man.getName() != null && man.getPhone() != null) {
                    pendingBid.setBidderId(submitListener.resultListener.checkListener.fragment.currentUser.getUid());
                    pendingBid.setBidderName(man.getName());
                    pendingBid.setBidderPhotoUrl(man.getPhotoUrl());
                    pendingBid.setBidderMobile(man.getPhone());
                    pendingBid.setBidderBusinessName(man.getSrivalliBusinessName());

                    // Price scaled by demandRequestCode: 51 divides by 10, 52 keeps it, 53
                    // multiplies by 100, so 30000 with 51 stores 3000. Any other code sets no bid
                    // price.
                    if (submitListener.resultListener.checkListener.fragment.demandRequestCode == 51) {
                        pendingBid.setBidderBidPrice(rawPrice / 10.0);
                    } else if (submitListener.resultListener.checkListener.fragment.demandRequestCode == 52) {
                        pendingBid.setBidderBidPrice(rawPrice);
                    } else if (submitListener.resultListener.checkListener.fragment.demandRequestCode == 53) {
                        pendingBid.setBidderBidPrice(rawPrice * 100.0);
                    }
                    // Quantity scaled by supplyRequestCode: 51 times 10, 52 as entered, 53 divided
                    // by 100, so 200 with 53 stores 2.
                    if (submitListener.resultListener.checkListener.fragment.supplyRequestCode == 51) {
                        pendingBid.setBidderBidQuantity(rawQuantity * 10.0);
                    } else if (submitListener.resultListener.checkListener.fragment.supplyRequestCode == 52) {
                        pendingBid.setBidderBidQuantity(rawQuantity);
                    } else if (submitListener.resultListener.checkListener.fragment.supplyRequestCode == 53) {
                        pendingBid.setBidderBidQuantity(rawQuantity / 100.0);
                    }

                    // Both unit indices are set to 52, the code that applies no scaling, because
                    // both values were just converted; the post's unit labels are copied
                    // alongside.
                    pendingBid.setBidderBidUnitI(52);
                    pendingBid.setBidderQuantityUnitI(52);
                    pendingBid.setBidderBidUnit(submitListener.resultListener.checkListener.post.getBidUnit());
                    pendingBid.setBidderBidQuantityUnit(submitListener.resultListener.checkListener.post.getQuantityUnit());
                    pendingBid.setBidderPostalCd(man.getHomeLocationPostalCd());


                    // bidQuery belongs to the sheet's BidResultListener; ExistingBidCheckListener
                    // receives this listener and the profile.
                    submitListener.resultListener.bidQuery
                            .get(1)
                            .addOnCompleteListener(new ExistingBidCheckListener(BidderProfileListener.this, man));
                } else {
                    // Missing name or phone: a message anchored to the submit button, the sheet
                    // made cancelable again, the button enabled and the loading indicator hidden,
                    // so the user can retry.
                    View rootView = submitListener.rootLayout.getRootView();
                    Context ctx = submitListener.resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.something_is_wrong,
                            rootView, Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    submitListener.bottomSheet.setCancelable(true);
                    submitListener.bottomSheet.setCanceledOnTouchOutside(true);
                    submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                }
            } else {
                // look the profile up again, handled by BusinessLookupListener
                CollectionReference businessmen = submitListener.resultListener.checkListener.fragment.firestore.collection("businessmen");
                // The retry passes 2 instead of 3 to z_2.d; its listener repeats the fill-in and
                // then checks for an existing bid through BidResultListener.
                androidx.appcompat.widget.z_2.d(submitListener.resultListener.checkListener.fragment.currentUser, businessmen, 2)
                        .addOnCompleteListener(new BusinessLookupListener(BidderProfileListener.this));
            }
        }
}
