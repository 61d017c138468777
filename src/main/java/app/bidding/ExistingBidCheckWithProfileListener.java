/*
 * Decides from the size of the query result passed on by BusinessManLoadListener whether the bid
 * is written. An empty result adds the shared bid object to the post's postBids subcollection and
 * continues with LastBidderUpdateWithCheckListener. Exactly one result shows the bid_available
 * message, while more than one result or a failed task shows something_is_wrong. Each branch that
 * does not add a bid makes the bid sheet cancelable again, re-enables the action button and hides
 * the loading bar.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import common.ButtonTextUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Class ExistingBidCheckWithProfileListener implements strategy for checking for existing bids in a post.
 */
public final class ExistingBidCheckWithProfileListener implements OnCompleteListener<QuerySnapshot> {

    /**
     * The link back to the submit callback, which carries the bid and the screen and fragment
     * state.
     */
    public final BusinessManLoadListener businessManLoad;

    /**
     * The profile loaded in the previous step, kept so that LastBidderUpdateWithCheckListener can
     * copy its name, photo, phone and business name.
     */
    public final BusinessMan businessMan;

    public ExistingBidCheckWithProfileListener(BusinessManLoadListener businessManLoad, BusinessMan businessMan) {
        this.businessManLoad = businessManLoad;
        this.businessMan = businessMan;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        if (task.r()) {
            // Only an empty result leads to a write. The post path built here is the same one the
            // later listeners rebuild.
            if (task.n().isEmpty()) {
                CollectionReference businessManCol = businessManLoad.submitCallback.clickListener.screen.fragment.firestore.a("businessmen");
                // The bid object added here already holds the converted price and quantity and the
                // 52 unit indices.
                ButtonTextUtils.g(businessManLoad.submitCallback.clickListener.screen.post, businessManCol, "posts")
                        .z(businessManLoad.submitCallback.clickListener.screen.postId)
                        .c("postBids")
                        .y(businessManLoad.submitCallback.bid)
                        .c(new LastBidderUpdateWithCheckListener(this));
            } else if (task.n().size() == 1) {
                // Exactly one match: the bid_available text is shown and nothing is written.
                View anchorView = businessManLoad.submitCallback.clickListener.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(businessManLoad.submitCallback.clickListener.screen.fragment.context, R.string.bid_available, view, Snackbar.LENGTH_SHORT);
                snackbar.i(businessManLoad.submitCallback.clickListener.screen.fragment.actionButton);
                snackbar.o();
                businessManLoad.submitCallback.clickListener.bottomSheet.setCancelable(true);
                businessManLoad.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
                businessManLoad.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
                businessManLoad.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            } else {
                // Two or more matches get the generic error rather than bid_available.
                View anchorView = businessManLoad.submitCallback.clickListener.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(businessManLoad.submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                snackbar.i(businessManLoad.submitCallback.clickListener.screen.fragment.actionButton);
                snackbar.o();
                businessManLoad.submitCallback.clickListener.bottomSheet.setCancelable(true);
                businessManLoad.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
                businessManLoad.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
                businessManLoad.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            }
        } else {
            // The task.r() check failed: no bid is added, and the UI is reset as in the other
            // non-writing branches.
            View anchorView = businessManLoad.submitCallback.clickListener.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(businessManLoad.submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(businessManLoad.submitCallback.clickListener.screen.fragment.actionButton);
            snackbar.o();
            businessManLoad.submitCallback.clickListener.bottomSheet.setCancelable(true);
            businessManLoad.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
            businessManLoad.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
            businessManLoad.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
