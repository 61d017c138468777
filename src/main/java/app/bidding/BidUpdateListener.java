/*
 * Runs after the main path adds a bid document. If task.r() is true, it writes lastBidder fields
 * and two timestamp values onto the post document, then hands off to BidPostedListener. Otherwise
 * it shows something_is_wrong and restores the dialog's cancel settings, the button and the
 * progress bar.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import common.ButtonTextUtils;

public final class BidUpdateListener implements OnCompleteListener<DocumentReference> {
    public final ExistingBidCheckListener existingListener;

    public BidUpdateListener(ExistingBidCheckListener existingListener) {
        this.existingListener = existingListener;
    }

    @Override
    public void onComplete(Task<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> updateParams = new HashMap<>();
            // The bidder id comes from the current user. Contact fields come from
            // existingListener.bidder, and the bid terms come from profileListener.bid.
            updateParams.put("lastBidderId", existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.currentUser.P0());
            updateParams.put("lastBidderName", existingListener.bidder.getName());
            updateParams.put("lastBidderPhotoUrl", existingListener.bidder.getPhotoUrl());
            updateParams.put("lastBidderMobile", existingListener.bidder.getPhone());
            updateParams.put("lastBidderBusinessName", existingListener.bidder.getSrivalliBusinessName());
            updateParams.put("lastBidderBidPrice", existingListener.profileListener.bid.getBidderBidPrice());
            updateParams.put("lastBidderBidUnit", existingListener.profileListener.bid.getBidderBidUnit());
            updateParams.put("lastBidderBidQuantity", existingListener.profileListener.bid.getBidderBidQuantity());
            updateParams.put("lastBidderBidQuantityUnit", existingListener.profileListener.bid.getBidderBidQuantityUnit());
            // Both timestamp keys are given the same FieldValue.a.
            updateParams.put("lastBidderBidTimestamp", FieldValue.a);
            updateParams.put("lastUpdateTimestamp", FieldValue.a);
            CollectionReference postRef = existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.firestore.a("businessmen");
            CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(existingListener.profileListener.sheetListener.resultListener.checkListener.post, postRef, "posts");
            DocumentReference postDoc =  collectionRef.z(existingListener.profileListener.sheetListener.resultListener.checkListener.postId);
            // The post is located exactly as in BidCheckListener, so these fields land on the same
            // document the bid was checked against.
            postDoc.k(updateParams, SetOptions.d).c(new BidPostedListener(BidUpdateListener.this));
        } else {
            // Without this reset the dialog stays non-cancelable and newPostButton stays disabled
            // after a failed add.
            View rootView = existingListener.profileListener.sheetListener.rootLayout.getRootView();
            Snackbar blocker = androidx.appcompat.widget.w0_2.h(existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext, R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
            blocker.i(existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton);
            blocker.o();
            existingListener.profileListener.sheetListener.dialog.setCancelable(true);
            existingListener.profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
            existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
            existingListener.profileListener.sheetListener.resultListener.checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
