package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import utils.ButtonTextUtils;

public final class ExistingBidCheckListener implements OnCompleteListener<QuerySnapshot> {
    public final BidderProfileListener profileListener;
    public final BusinessMan bidder;

    public ExistingBidCheckListener(BidderProfileListener profileListener, BusinessMan bidder) {
        this.profileListener =  profileListener;
        this.bidder = bidder;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if(task.r()) {
            if (task.n().isEmpty()) {
                CollectionReference postRef = profileListener.sheetListener.resultListener.checkListener.fragment.firestore.a("businessmen");
                CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(profileListener.sheetListener.resultListener.checkListener.post, postRef, "posts");
                collectionRef.z(profileListener.sheetListener.resultListener.checkListener.postId).c("postBids")
                        .y(profileListener.bid).c(new BidUpdateListener(ExistingBidCheckListener.this));
            } else if (task.n().size() == 1) {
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
}
