package app.bidding;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import util.PostPathUtils;

/**
 * Handles the check for bids this bidder already placed on the post.
 * The pending bid is stored only when no such bid exists.
 */
public final class BidResultListener implements OnCompleteListener<QuerySnapshot> {
    public final BusinessMan man;
    public final BusinessLookupListener lookupListener;
    public BidResultListener(BusinessLookupListener lookupListener, BusinessMan man) {
        this.lookupListener = lookupListener;
        this.man = man;
    }
    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
            View root;
            Context ctx;
            if (task.isSuccessful()) {
                if (task.getResult().isEmpty()) {
                    // No duplicate — safe to write the bid
                    CollectionReference businessmen = lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.firestore
                            .collection("businessmen");
                    PostPathUtils.posterCollection(lookupListener.profileListener.submitListener.resultListener.checkListener.post, businessmen, "posts")
                            .document(lookupListener.profileListener.submitListener.resultListener.checkListener.postId)
                            .collection("postBids")
                            .add(lookupListener.profileListener.pendingBid)
                            .addOnCompleteListener(new BidUpdateAltListener(BidResultListener.this));

                } else if (task.getResult().size() == 1) {
                    root = lookupListener.profileListener.submitListener
                            .rootLayout.getRootView();
                    ctx = lookupListener.profileListener.submitListener
                            .resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.bid_available,
                            root, -1);
                    snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCancelable(true);
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCanceledOnTouchOutside(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                } else {
                    root = lookupListener.profileListener.submitListener
                            .rootLayout.getRootView();
                    ctx = lookupListener.profileListener.submitListener
                            .resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.something_is_wrong,
                            root, -1);
                    snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCancelable(true);
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCanceledOnTouchOutside(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                }
            } else {
                root = lookupListener.profileListener.submitListener
                        .rootLayout.getRootView();
                ctx = lookupListener.profileListener.submitListener
                        .resultListener.checkListener.fragment.localizedContext;
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                        R.string.something_is_wrong,
                        root, -1);
                snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                snackbar.o();
                lookupListener.profileListener.submitListener
                        .bottomSheet.setCancelable(true);
                lookupListener.profileListener.submitListener
                        .bottomSheet.setCanceledOnTouchOutside(true);
                lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
            }
        }

}
