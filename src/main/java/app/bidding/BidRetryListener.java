/*
 * Decides whether the filled bid may be stored, from a query result handled after
 * BidderLookupListener. If task.r() holds and the QuerySnapshot from n() has no documents, it
 * passes the bid to y at the end of a chain naming businessmen, the poster's id, posts, the post
 * id and postBids, and hands that outcome to AltLastBidderUpdateListener. A single match builds
 * the bid_available Snackbar; two or more matches, or the false branch of task.r(), build
 * something_is_wrong instead. Each stopping branch then makes the dialog cancelable, enables the
 * button and hides the loading view.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

public final class BidRetryListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {

    /**
     * Everything else is reached through this: the bid, the fragment's firestore, the post and its
     * id, and the sheet's views.
     */
    public final BidderLookupListener lookupListener;

    public final BusinessMan man;
    /**
     * retryScope and businessMan repeat lookupListener and man; both pairs come from the same two
     * constructor arguments.
     */
    public final BidderLookupListener retryScope;
    public final BusinessMan businessMan;

    public BidRetryListener(BidderLookupListener lookupListener, BusinessMan man) {
        this.lookupListener = lookupListener;
        this.man = man;
        this.retryScope = lookupListener;
        this.businessMan = man;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
        if (task.r()) {
            // An empty result is the only path that stores the bid; any match blocks the write.
            if (task.n().isEmpty()) {
                com.google.firebase.firestore.CollectionReference index1 = lookupListener.placementListener
                        .submitClickListener.sheetListener.submitListener.fragment.firestore
                        .a("businessmen");
                // The ids in this chain come from the shared post's getPosterId and the submit
                // listener's postId, so both must be set before this listener runs.
                index1.z(
                                lookupListener.placementListener.submitClickListener.sheetListener.submitListener.post
                                        .getPosterId()).c("posts")
                        .z(lookupListener.placementListener.submitClickListener.sheetListener.submitListener.postId)
                        .c("postBids")
                        .y(lookupListener.placementListener.bid)
                        .c(new AltLastBidderUpdateListener(
                                BidRetryListener.this));
            } else {
                Snackbar snackbar;
                // Exactly one match gets its own message; any larger count falls to the generic
                // error.
                if (task.n().size() == 1)
                    snackbar = Snackbar.make(lookupListener.placementListener.submitClickListener.layout.getRootView(),
                            lookupListener.placementListener.submitClickListener.sheetListener.submitListener.fragment
                                    .localizedContext
                                    .getResources()
                                    .getString(R.string.bid_available),
                            Snackbar.LENGTH_SHORT);
                else
                    snackbar = Snackbar.make(lookupListener.placementListener.submitClickListener.layout.getRootView(),
                            lookupListener.placementListener.submitClickListener.sheetListener.submitListener.fragment
                                    .localizedContext
                                    .getResources()
                                    .getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(lookupListener.placementListener.submitClickListener.button);
                snackbar.o();
                // These UI steps repeat in the false branch below; a new step must be added to
                // both.
                lookupListener.placementListener.submitClickListener.dialog.setCancelable(true);
                lookupListener.placementListener.submitClickListener.dialog.setCanceledOnTouchOutside(true);
                lookupListener.placementListener.submitClickListener.button.setEnabled(true);
                lookupListener.placementListener.submitClickListener.sheetListener.submitListener.fragment
                        .binding.loadingView.setVisibility(View.GONE);
            }
        } else {
            // The false branch of task.r() ends the same way as a multi-match result.
            Snackbar snackbar = Snackbar.make(lookupListener.placementListener.submitClickListener.layout.getRootView(),
                    lookupListener.placementListener.submitClickListener.sheetListener.submitListener.fragment
                            .localizedContext
                            .getResources()
                            .getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT);
            snackbar.setAnchorView(lookupListener.placementListener.submitClickListener.button);
            snackbar.o();
            lookupListener.placementListener.submitClickListener.dialog.setCancelable(true);
            lookupListener.placementListener.submitClickListener.dialog.setCanceledOnTouchOutside(true);
            lookupListener.placementListener.submitClickListener.button.setEnabled(true);
            lookupListener.placementListener.submitClickListener.sheetListener.submitListener.fragment
                    .binding.loadingView.setVisibility(View.GONE);
        }
    }
}
