/*
 * Decides, from a postBids query result, whether the bid may be added. It serves two call paths,
 * chosen by constructor. One is the profileListener path from the bid sheet; the other is the
 * submitCallback path from a goods screen, and each reaches different UI objects. On both paths an
 * empty result adds the bid and passes on to an update listener. Exactly one document shows
 * bid_available, and two or more documents or task.r() false show something_is_wrong. Every
 * non-empty or failed case makes the sheet cancelable again, re-enables the action button and
 * hides the loading indicator.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import common.ButtonTextUtils;

import common.ButtonTextUtils;

public final class ExistingBidCheckListener implements OnCompleteListener<QuerySnapshot> {
    public final BidderProfileListener profileListener;
    /**
     * Set only by the first constructor; BidUpdateListener reads it for the lastBidder fields. It
     * is null on the goods path.
     */
    public final BusinessMan bidder;
    // the posts of one goods' form (after BidSubmitCallback)
    public final BidSubmitCallback submitCallback;

    /**
     * Set only by the goods-path constructor; null on the profileListener path.
     */
    public final BusinessMan businessMan;

    /**
     * Leaves submitCallback null, which routes onComplete to the profileListener branch below.
     */
    public ExistingBidCheckListener(BidderProfileListener profileListener, BusinessMan bidder) {
        this.profileListener =  profileListener;
        this.bidder = bidder;
        this.submitCallback = null;
        this.businessMan = null;
    }

    /**
     * A non-null submitCallback sends every result to onGoodsComplete, and profileListener stays
     * null.
     */
    public ExistingBidCheckListener(BidSubmitCallback submitCallback, BusinessMan businessMan) {
        this.submitCallback = submitCallback;
        this.businessMan = businessMan;
        this.profileListener = null;
        this.bidder = null;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // The profileListener code below needs profileListener to be non-null, which only the
        // first constructor guarantees.
        if (submitCallback != null) {
            onGoodsComplete(task);
            return;
        }
        if(task.r()) {
            // Zero documents adds profileListener.bid to postBids and chains BidUpdateListener.
            // One document means a bid already exists, and two or more are treated as an error.
            if (task.n().isEmpty()) {
                CollectionReference postRef = profileListener.sheetListener.resultListener.checkListener.fragment.firestore.a("businessmen");
                CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(profileListener.sheetListener.resultListener.checkListener.post, postRef, "posts");
                collectionRef.z(profileListener.sheetListener.resultListener.checkListener.postId).c("postBids")
                        .y(profileListener.bid).c(new BidUpdateListener(ExistingBidCheckListener.this));
            } else if (task.n().size() == 1) {
                // The snackbar is built from the sheet rootLayout's root view, with blocker.i
                // given newPostButton. The same unlock steps follow on every non-add branch.
                View rootView = profileListener.sheetListener.rootLayout.getRootView();
                Snackbar blocker = androidx.appcompat.widget.w0_2.h(profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext, R.string.bid_available, rootView, Snackbar.LENGTH_SHORT);
                blocker.i(profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton);
                blocker.o();
                profileListener.sheetListener.dialog.setCancelable(true);
                profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
                profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                profileListener.sheetListener.resultListener.checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
            } else {
                View rootView = profileListener.sheetListener.rootLayout.getRootView();
                Snackbar blocker = androidx.appcompat.widget.w0_2.h(profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext, R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
                blocker.i(profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton);
                blocker.o();
                profileListener.sheetListener.dialog.setCancelable(true);
                profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
                profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                profileListener.sheetListener.resultListener.checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            // A task.r() false result gets the same message and reset as the two-or-more case.
            View rootView = profileListener.sheetListener.rootLayout.getRootView();
            Snackbar blocker = androidx.appcompat.widget.w0_2.h(profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext, R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
            blocker.i(profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton);
            blocker.o();
            profileListener.sheetListener.dialog.setCancelable(true);
            profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
            profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
            profileListener.sheetListener.resultListener.checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The goods-path counterpart of onComplete: it reads everything through
     * submitCallback.clickListener instead of profileListener. It uses the same 0 / 1 / many
     * split.
     */
    public final void onGoodsComplete(Task<QuerySnapshot> task) {
        if (task.r()) {
            if (task.n().isEmpty()) {
                CollectionReference businessManCol = submitCallback.clickListener.screen.fragment.firestore.a("businessmen");
                // This path gets the collection from ButtonTextUtils.g and chains
                // LastBidderUpdateListener, whereas the other path uses getCollectionFor and
                // BidUpdateListener.
                ButtonTextUtils.g(submitCallback.clickListener.screen.post, businessManCol, "posts")
                        .z(submitCallback.clickListener.screen.postId)
                        .c("postBids")
                        .y(submitCallback.bid)
                        .c(new LastBidderUpdateListener(this));
            } else if (task.n().size() == 1) {
                // The message anchors on clickListener.anchorView's root view. The unlock steps
                // target bottomSheet, actionButton and loadingBar rather than the sheet listener's
                // dialog, newPostButton and progressBar.
                View anchorView = submitCallback.clickListener.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.clickListener.screen.fragment.context, R.string.bid_available, view, Snackbar.LENGTH_SHORT);
                snackbar.i(submitCallback.clickListener.screen.fragment.actionButton);
                snackbar.o();
                submitCallback.clickListener.bottomSheet.setCancelable(true);
                submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
                submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
                submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            } else {
                View anchorView = submitCallback.clickListener.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                snackbar.i(submitCallback.clickListener.screen.fragment.actionButton);
                snackbar.o();
                submitCallback.clickListener.bottomSheet.setCancelable(true);
                submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
                submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
                submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            }
        } else {
            // A task.r() false result gets the same message and reset as the two-or-more case.
            View anchorView = submitCallback.clickListener.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(submitCallback.clickListener.screen.fragment.actionButton);
            snackbar.o();
            submitCallback.clickListener.bottomSheet.setCancelable(true);
            submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
            submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
            submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
