/*
 * Completes the bid flow after the bid document has been added, writing last-bidder details to the
 * post. onComplete has two routes. When built from a BidExistenceListener, it uses that chain to
 * write the fields and continues with BidCounterUpdateListener. When built from an
 * ExistingBidCheckListener, onGoodsBidAdded does the same through submitCallback and continues
 * with BidConfirmationSheetListener. Both routes store the current user's id, businessMan's
 * profile, the bid's price, unit, quantity and quantity unit, and two server timestamps. On
 * failure each route shows something_is_wrong and restores its own sheet, button and progress bar.
 */
package app.bidding;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import common.ButtonTextUtils;

import com.google.android.material.snackbar.Snackbar;
import common.ButtonTextUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

/**
 * Class LastBidderUpdateListener implements strategy for updating the last bidder details of the
 * post once the bid has been added: on the post page (BidExistenceListener) and on the posts of one goods
 * (ExistingBidCheckListener's form built by BidSubmitCallback).
 */
public final class LastBidderUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<DocumentReference> {
    /**
     * Set only by the first constructor and null otherwise.
     */
    public final BidExistenceListener bidExistenceListener;

    /**
     * Set only by the second constructor; its non-null value selects onGoodsBidAdded.
     */
    public final ExistingBidCheckListener existingBidCheckListener;

    /**
     * Leaves existingBidCheckListener null, so onComplete takes the BidExistenceListener route.
     */
    public LastBidderUpdateListener(BidExistenceListener bidExistenceListener) {
        super();
        this.bidExistenceListener = bidExistenceListener;
        this.existingBidCheckListener = null;
    }

    /**
     * Leaves bidExistenceListener null, so every use of it in onComplete is skipped by the early
     * return.
     */
    public LastBidderUpdateListener(ExistingBidCheckListener existingBidCheckListener) {
        this.existingBidCheckListener = existingBidCheckListener;
        this.bidExistenceListener = null;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<DocumentReference> task) {
        // The goods route is checked first and returns, so the code after it only runs when
        // bidExistenceListener is the parent.
        if (existingBidCheckListener != null) {
            onGoodsBidAdded(task);
            return;
        }
        if(task.r()) {
            Map<String, Object> bidDetails = new HashMap<>();
            // The id comes from the fragment's currentUser, while the remaining identity fields
            // come from bidExistenceListener.businessMan.
            bidDetails.put("lastBidderId",
                    bidExistenceListener.
                            bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .currentUser
                            .P0()
            );
            bidDetails.put("lastBidderName", bidExistenceListener.businessMan.getName());
            bidDetails.put("lastBidderPhotoUrl", bidExistenceListener.businessMan.getPhotoUrl());
            bidDetails.put("lastBidderMobile", bidExistenceListener.businessMan.getPhone());
            bidDetails.put("lastBidderBusinessName", bidExistenceListener.businessMan.getSrivalliBusinessName());
            // Bid figures are copied from bidPlacementListener.bid so the post's summary matches
            // the bid that was added.
            bidDetails.put("lastBidderBidPrice",  bidExistenceListener.bidPlacementListener
                    .bid
                    .getBidderBidPrice()
            );
            bidDetails.put("lastBidderBidUnit", bidExistenceListener.bidPlacementListener
                    .bid
                    .getBidderBidUnit()
            );
            bidDetails.put("lastBidderBidQuantity", bidExistenceListener.bidPlacementListener
                    .bid
                    .getBidderBidQuantity()
            );
            bidDetails.put("lastBidderBidQuantityUnit", bidExistenceListener.bidPlacementListener
                    .bid
                    .getBidderBidQuantityUnit()
            );
            // FieldValue.a is the server-timestamp value, so both times are filled in by this one
            // write and not by the device clock.
            bidDetails.put("lastBidderBidTimestamp", com.google.firebase.firestore.FieldValue.a);

            // bidder update post collection
            bidDetails.put("lastUpdateTimestamp", com.google.firebase.firestore.FieldValue.a);

            com.google.firebase.firestore.CollectionReference businessmen = bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .firestore
                    .a("businessmen");
            // Same post document that BidExistenceListener added the bid under and that
            // BidCounterUpdateListener later shards.
            com.google.firebase.firestore.CollectionReference postsCollection = ButtonTextUtils.postsCollection(
                    bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .post,
                    businessmen,
                    "posts"
            );
            DocumentReference postDocument = postsCollection.z(
                    bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .postId
            );
            // The counter listener is chained to this write so the confirmation and shard
            // increment start only after it completes.
            postDocument.k(bidDetails, com.google.firebase.firestore.SetOptions.d)
                    .c(new BidCounterUpdateListener(LastBidderUpdateListener.this));
        } else {
            // The failure snackbar sits on the root of placementScope.anchorView. The sheet,
            // confirm button and fragment progress view are then reset as in
            // BidExistenceListener's error branches.
            View snackbarContainer = bidExistenceListener.bidPlacementListener
                    .placementScope
                    .anchorView
                    .getRootView();
            androidx.appcompat.widget.w0_2.h(
                    bidExistenceListener.bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .localizedContext,
                    R.string.something_is_wrong,
                    snackbarContainer,
                    -1
            ).i(
                    bidExistenceListener.bidPlacementListener
                            .placementScope
                            .confirmButton
            ).o();
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .dialog
                    .setCancelable(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .dialog
                    .setCanceledOnTouchOutside(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .confirmButton
                    .setEnabled(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .binding
                    .progressView
                    .setVisibility(View.GONE);
        }
    }

    /**
     * The goods route, with the same field set as onComplete but every value reached through
     * existingBidCheckListener.submitCallback and clickListener.screen.
     */
    public final void onGoodsBidAdded(Task<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> lastBidderDetails = new HashMap<>();
            // The id comes from screen.fragment.session; the profile fields come from
            // existingBidCheckListener.businessMan.
            lastBidderDetails.put("lastBidderId", existingBidCheckListener.submitCallback.clickListener.screen.fragment.session.P0());
            lastBidderDetails.put("lastBidderName", existingBidCheckListener.businessMan.getName());
            lastBidderDetails.put("lastBidderPhotoUrl", existingBidCheckListener.businessMan.getPhotoUrl());
            lastBidderDetails.put("lastBidderMobile", existingBidCheckListener.businessMan.getPhone());
            lastBidderDetails.put("lastBidderBusinessName", existingBidCheckListener.businessMan.getSrivalliBusinessName());
            lastBidderDetails.put("lastBidderBidPrice", existingBidCheckListener.submitCallback.bid.getBidderBidPrice());
            lastBidderDetails.put("lastBidderBidUnit", existingBidCheckListener.submitCallback.bid.getBidderBidUnit());
            lastBidderDetails.put("lastBidderBidQuantity", existingBidCheckListener.submitCallback.bid.getBidderBidQuantity());
            lastBidderDetails.put("lastBidderBidQuantityUnit", existingBidCheckListener.submitCallback.bid.getBidderBidQuantityUnit());
            // One server-timestamp value is reused for both timestamp fields.
            FieldValue.ServerTimestampFieldValue serverTimestamp = FieldValue.a;
            lastBidderDetails.put("lastBidderBidTimestamp", serverTimestamp);
            lastBidderDetails.put("lastUpdateTimestamp", serverTimestamp);

            CollectionReference businessManCol = existingBidCheckListener.submitCallback.clickListener.screen.fragment.firestore.a("businessmen");

            // The post document here is found through ButtonTextUtils.g, screen.post and
            // screen.postId.
            DocumentReference docRef = ButtonTextUtils.g(existingBidCheckListener.submitCallback.clickListener.screen.post, businessManCol, "posts")
                    .z(existingBidCheckListener.submitCallback.clickListener.screen.postId);
            // Success continues with BidConfirmationSheetListener, which receives this listener.
            docRef.k(lastBidderDetails, SetOptions.d)
                    .c(new BidConfirmationSheetListener(this));
        } else {
            // The failure snackbar is anchored on the root of clickListener.anchorView.
            View anchorView = existingBidCheckListener.submitCallback.clickListener.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(existingBidCheckListener.submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(existingBidCheckListener.submitCallback.clickListener.screen.fragment.actionButton);
            snackbar.o();
            existingBidCheckListener.submitCallback.clickListener.bottomSheet.setCancelable(true);
            existingBidCheckListener.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
            existingBidCheckListener.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
            // This route resets bottomSheet, fragment.actionButton and
            // fragment.binding.loadingBar, not the placementScope objects used in onComplete.
            existingBidCheckListener.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    
    }
}
