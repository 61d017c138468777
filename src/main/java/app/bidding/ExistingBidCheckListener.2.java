package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import af.u0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Class ExistingBidCheckListener implements strategy for checking for existing bids in a post.
 */
public final class ExistingBidCheckListener implements OnCompleteListener<QuerySnapshot> {

    public final BidSubmitCallback submitCallback;

    public final BusinessMan businessMan;

    public ExistingBidCheckListener(BidSubmitCallback submitCallback, BusinessMan businessMan) {
        this.submitCallback = submitCallback;
        this.businessMan = businessMan;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        if (task.r()) {
            if (task.n().isEmpty()) {
                CollectionReference businessManCol = submitCallback.dialogHolder.screen.fragment.firestore.a("businessmen");
                u0_2.g(submitCallback.dialogHolder.screen.post, businessManCol, "posts")
                        .z(submitCallback.dialogHolder.screen.postId)
                        .c("postBids")
                        .y(submitCallback.bid)
                        .c(new LastBidderUpdateListener(this));
            } else if (task.n().size() == 1) {
                View anchorView = submitCallback.dialogHolder.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.dialogHolder.screen.fragment.context, R.string.bid_available, view, Snackbar.LENGTH_SHORT);
                snackbar.i(submitCallback.dialogHolder.screen.fragment.actionButton);
                snackbar.o();
                submitCallback.dialogHolder.bottomSheet.setCancelable(true);
                submitCallback.dialogHolder.bottomSheet.setCanceledOnTouchOutside(true);
                submitCallback.dialogHolder.screen.fragment.actionButton.setEnabled(true);
                submitCallback.dialogHolder.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            } else {
                View anchorView = submitCallback.dialogHolder.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.dialogHolder.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                snackbar.i(submitCallback.dialogHolder.screen.fragment.actionButton);
                snackbar.o();
                submitCallback.dialogHolder.bottomSheet.setCancelable(true);
                submitCallback.dialogHolder.bottomSheet.setCanceledOnTouchOutside(true);
                submitCallback.dialogHolder.screen.fragment.actionButton.setEnabled(true);
                submitCallback.dialogHolder.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            }
        } else {
            View anchorView = submitCallback.dialogHolder.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.dialogHolder.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(submitCallback.dialogHolder.screen.fragment.actionButton);
            snackbar.o();
            submitCallback.dialogHolder.bottomSheet.setCancelable(true);
            submitCallback.dialogHolder.bottomSheet.setCanceledOnTouchOutside(true);
            submitCallback.dialogHolder.screen.fragment.actionButton.setEnabled(true);
            submitCallback.dialogHolder.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
