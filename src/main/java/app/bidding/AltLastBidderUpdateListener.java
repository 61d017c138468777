/*
 * Handles completion of the bid write made on the retry path. On success it writes last-bidder
 * fields to the post document, combined with two server timestamps: the current user's id, the
 * name, photo, phone and business name from bidRetryListener.businessMan, and the price, unit,
 * quantity and quantity unit of the bid. It then passes that write to AltBidCounterUpdateListener.
 * On failure it shows a something_is_wrong snackbar and returns the placement sheet, confirm
 * button and progress view to their idle state. All objects are reached through bidRetryListener's
 * chain of fields.
 */
package app.bidding;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import common.ButtonTextUtils;

/**
 * Writes the last bidder details to the post.
 */
public final class AltLastBidderUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<DocumentReference> {
    /**
     * Parent listener. It supplies businessMan directly and, through retryScope, the bid, the
     * placement sheet and the fragment.
     */
    public final BidRetryListener bidRetryListener;

    public AltLastBidderUpdateListener(BidRetryListener bidRetryListener) {
        super();
        this.bidRetryListener = bidRetryListener;
    }

    /**
     * task.r() decides between the post update and the error path; nothing else in the task is
     * read.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<DocumentReference> task) {
        if(task.r()) {
            Map<String, Object> bidDetails = new HashMap<>();
            // lastBidderId comes from the fragment's currentUser, while the name, photo, phone and
            // business name come from businessMan. Both must describe the same person for the post
            // to show consistent details.
            bidDetails.put("lastBidderId",
                    bidRetryListener
                            .retryScope
                            .bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .currentUser
                            .P0()
            );
            bidDetails.put("lastBidderName", bidRetryListener.businessMan.getName());
            bidDetails.put("lastBidderPhotoUrl", bidRetryListener.businessMan.getPhotoUrl());
            bidDetails.put("lastBidderMobile", bidRetryListener.businessMan.getPhone());
            bidDetails.put("lastBidderBusinessName", bidRetryListener.businessMan.getSrivalliBusinessName());
            // Price, unit, quantity and quantity unit are copied from
            // retryScope.bidPlacementListener.bid, the same object the rest of the retry path
            // holds.
            bidDetails.put("lastBidderBidPrice", bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .bid
                    .getBidderBidPrice()
            );
            bidDetails.put("lastBidderBidUnit", bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .bid
                    .getBidderBidUnit()
            );
            bidDetails.put("lastBidderBidQuantity", bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .bid
                    .getBidderBidQuantity()
            );
            bidDetails.put("lastBidderBidQuantityUnit", bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .bid
                    .getBidderBidQuantityUnit()
            );
            // Both timestamp fields get FieldValue.a, a server-timestamp value, so the two times
            // come from this one write and not from the device clock.
            bidDetails.put("lastBidderBidTimestamp", com.google.firebase.firestore.FieldValue.a);

            // bidder update post collection
            bidDetails.put("lastUpdateTimestamp", com.google.firebase.firestore.FieldValue.a);

            com.google.firebase.firestore.CollectionReference businessmen = bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .firestore
                    .a("businessmen");
            // The post is located from post, the businessmen collection and "posts" through
            // ButtonTextUtils.postsCollection, then postId. AltBidCounterUpdateListener finds the
            // same document the same way.
            com.google.firebase.firestore.CollectionReference postsCollection = ButtonTextUtils.postsCollection(
                    bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .post,
                    businessmen,
                    "posts"
            );
            DocumentReference postDocument = postsCollection.z(
                    bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .postId
            );
            // Chaining the counter listener here means the confirmation sheet and shard increment
            // follow only once this write completes.
            postDocument.k(bidDetails, com.google.firebase.firestore.SetOptions.d)
                    .c(new AltBidCounterUpdateListener(AltLastBidderUpdateListener.this));
        } else {
            // On failure the snackbar is attached to the root view of placementScope.anchorView
            // and shows something_is_wrong from localizedContext. Then the sheet is made
            // cancellable again, the confirm button is re-enabled and the fragment's progress view
            // is hidden.
            View snackbarContainer = bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .anchorView
                    .getRootView();
            androidx.appcompat.widget.w0_2.h(
                    bidRetryListener
                            .retryScope
                            .bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .localizedContext,
                    R.string.something_is_wrong,
                    snackbarContainer,
                    -1
            ).i(
                    bidRetryListener
                            .retryScope
                            .bidPlacementListener
                            .placementScope
                            .confirmButton
            ).o();
            bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .dialog
                    .setCancelable(true);
            bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .dialog
                    .setCanceledOnTouchOutside(true);
            bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .confirmButton
                    .setEnabled(true);
            bidRetryListener
                    .retryScope
                    .bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment.binding.progressView
                    .setVisibility(View.GONE);
        }
    }
}
