package app.bidding;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import util.PostPaths;

/**
 * Bid existence on complete listener.
 */
public final class BidExistenceListener implements g7.f_2<ma.t_2> {
    public final BidPlacementListener bidPlacementListener;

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

    @Override
    public void onComplete(g7.l_2<ma.t_2> task) {
        if(task.r()) {

            // executes when no bids are found for current user.
            if(task.n().isEmpty()) {
                ma.b_2 businessmen = bidPlacementListener.placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .fragment
                        .firestore
                        .a("businessmen");

                ma.b_2 postsCollection = PostPaths.postsCollection(bidPlacementListener.placementScope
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
                ma.b_2 postBidCollectionReference = postDocument.c("postBids");
                g7.l_2<DocumentReference> addBidTask = postBidCollectionReference.y(bidPlacementListener.businessMan);
                addBidTask.c(new LastBidderUpdateListener(BidExistenceListener.this));
            }
            else if(task.n().size() == 1) {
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
