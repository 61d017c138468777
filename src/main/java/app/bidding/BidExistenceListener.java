/*
 * Decides what to do once the lookup for an existing bid has finished. An empty result writes
 * bidPlacementListener.bid into the post's postBids subcollection and hands that write to
 * LastBidderUpdateListener. That listener then chains BidCounterUpdateListener, so the UI is reset
 * there and not here. A single match shows bid_available; more than one match, or a task for which
 * r() is false, shows something_is_wrong. Those three outcomes all return the placement sheet,
 * confirm button and progress view to their idle state.
 */
package app.bidding;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import common.ButtonTextUtils;

/**
 * Bid existence on complete listener.
 */
public final class BidExistenceListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {
    /**
     * Parent listener giving access to the bid, the placement sheet and, through
     * bidSheetOnCompleteListener, the fragment, post and postId.
     */
    public final BidPlacementListener bidPlacementListener;

    /**
     * Bidder profile, read later by LastBidderUpdateListener for the name, photo, phone and
     * business name it stores on the post.
     */
    public final BusinessMan businessMan;

    /**
     * Constructor for {@link BidExistenceListener} class.
     * @param bidPlacementListener - Parent object for this class.
     */
    public BidExistenceListener(final BidPlacementListener bidPlacementListener,
                                final BusinessMan businessMan) {
        super();
        this.bidPlacementListener = bidPlacementListener;
        this.businessMan = businessMan;
    }

    /**
     * Branches on task.r() first and then on the size of task.n(): 0 adds the bid, 1 reports an
     * existing bid, anything larger is treated as an error.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
        if(task.r()) {

            // executes when no bids are found for current user.
            if(task.n().isEmpty()) {
                // The post document path is built from the post, the businessmen collection,
                // "posts" and postId, matching what the later listeners use.
                com.google.firebase.firestore.CollectionReference businessmen = bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .fragment
                        .firestore
                        .a("businessmen");

                com.google.firebase.firestore.CollectionReference postsCollection = ButtonTextUtils.postsCollection(bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .post,
                        businessmen,
                        "posts"
                );

                DocumentReference postDocument = postsCollection.z(bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .postId
                );
                // The bid goes under postBids of this post.
                com.google.firebase.firestore.CollectionReference postBidCollectionReference = postDocument.c("postBids");
                // The write's completion drives LastBidderUpdateListener, which in turn starts the
                // counter update.
                com.google.android.gms.tasks.Task<DocumentReference> addBidTask = postBidCollectionReference.y(bidPlacementListener.bid);
                addBidTask.c(new LastBidderUpdateListener(BidExistenceListener.this));
            }
            else if(task.n().size() == 1) {
                // Exactly one match shows bid_available and writes nothing. The sheet is made
                // cancellable, the confirm button is re-enabled and the progress view is hidden.
                View snackbarContainer = bidPlacementListener.placementScope
                        .anchorView
                        .getRootView();
                androidx.appcompat.widget.w0_2.h( bidPlacementListener.placementScope
                                        .bidSheetOnCompleteListener
                                        .bidSubmitListener
                                        .fragment
                                        .localizedContext,
                        R.string.bid_available,
                        snackbarContainer,
                        -1
                ).i(bidPlacementListener.placementScope
                        .confirmButton
                ).o();
                bidPlacementListener.placementScope.dialog.setCancelable(true);
                bidPlacementListener.placementScope.dialog.setCanceledOnTouchOutside(true);
                bidPlacementListener.placementScope
                        .confirmButton
                        .setEnabled(true);
                bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .fragment
                        .binding
                        .progressView
                        .setVisibility(View.GONE);
            } else {
                // Two or more matches are not expected, so this branch shows something_is_wrong
                // and restores the same UI state as the single-match branch.
                View snackbarContainer = bidPlacementListener.placementScope
                        .anchorView
                        .getRootView();
                androidx.appcompat.widget.w0_2.h(
                        bidPlacementListener.placementScope
                                .bidSheetOnCompleteListener
                                .bidSubmitListener
                                .fragment
                                .localizedContext,
                        R.string.something_is_wrong,
                        snackbarContainer,
                        -1
                ).i(bidPlacementListener.placementScope
                        .confirmButton
                ).o();
                bidPlacementListener.placementScope.dialog.setCancelable(true);
                bidPlacementListener.placementScope.dialog.setCanceledOnTouchOutside(true);
                bidPlacementListener.placementScope
                        .confirmButton
                        .setEnabled(true);
                bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .fragment
                        .binding.progressView
                        .setVisibility(View.GONE);
            }
        } else {
            // When task.r() is false the outcome matches the multi-match branch:
            // something_is_wrong on the anchor view's root, then the sheet, button and progress
            // view are reset.
            View snackbarContainer = bidPlacementListener.placementScope
                    .anchorView
                    .getRootView();
            androidx.appcompat.widget.w0_2.h(
                    bidPlacementListener.placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .localizedContext,
                    R.string.something_is_wrong,
                    snackbarContainer,
                    -1
            ).i(bidPlacementListener.placementScope
                    .confirmButton
            ).o();
            bidPlacementListener.placementScope.dialog.setCancelable(true);
            bidPlacementListener.placementScope.dialog.setCanceledOnTouchOutside(true);
            bidPlacementListener.placementScope
                    .confirmButton
                    .setEnabled(true);
            bidPlacementListener.placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .binding
                    .progressView
                    .setVisibility(View.GONE);
        }
    }
}
