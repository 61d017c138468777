/*
 * Runs after the alt path adds a bid document. If task.r() is true, it copies the bidder's
 * identity and bid terms onto the post document as lastBidder fields and chains
 * BidPostedAltListener to that write. Otherwise it shows something_is_wrong and makes the dialog
 * cancelable again. It also re-enables newPostButton and hides the fragment's progress bar.
 * Everything is reached through altResultListener and the listeners stored above it.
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

public final class BidUpdateAltListener implements OnCompleteListener<DocumentReference> {
    public final BidResultListener altResultListener;

    public BidUpdateAltListener(BidResultListener altResultListener) {
        this.altResultListener = altResultListener;
    }

    @Override
    public void onComplete(Task<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> updateParams = new HashMap<>();
            // The id comes from the current user, name, photo, phone and business name come from
            // altResultListener.bidder, and the price, unit and quantity fields come from the bid
            // held by profileListener.
            updateParams.put("lastBidderId", altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.currentUser.P0());
            updateParams.put("lastBidderName", altResultListener.bidder.getName());
            updateParams.put("lastBidderPhotoUrl", altResultListener.bidder.getPhotoUrl());
            updateParams.put("lastBidderMobile", altResultListener.bidder.getPhone());
            updateParams.put("lastBidderBusinessName", altResultListener.bidder.getSrivalliBusinessName());
            updateParams.put("lastBidderBidPrice", altResultListener.altProfileListener.profileListener.bid.getBidderBidPrice());
            updateParams.put("lastBidderBidUnit", altResultListener.altProfileListener.profileListener.bid.getBidderBidUnit());
            updateParams.put("lastBidderBidQuantity", altResultListener.altProfileListener.profileListener.bid.getBidderBidQuantity());
            updateParams.put("lastBidderBidQuantityUnit", altResultListener.altProfileListener.profileListener.bid.getBidderBidQuantityUnit());
            // Both timestamp keys receive the same FieldValue.a value.
            updateParams.put("lastBidderBidTimestamp", FieldValue.a);
            updateParams.put("lastUpdateTimestamp", FieldValue.a);
            CollectionReference postRef = altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.firestore.a("businessmen");
            CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.post, postRef, "posts");
            DocumentReference postDoc =  collectionRef.z(altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.postId);
            // The post document is found with the same businessmen/getCollectionFor/postId path
            // that BidCheckListener used for the bid query. BidPostedAltListener runs when this
            // write completes.
            postDoc.k(updateParams, SetOptions.d).c(new BidPostedAltListener(BidUpdateAltListener.this));
        } else {
            // The snackbar is built from the root view of the sheet's rootLayout, and blocker.i is
            // given newPostButton. The dialog and button are then unlocked so the sheet is no
            // longer held open.
            View rootView = altResultListener.altProfileListener.profileListener.sheetListener.rootLayout.getRootView();
            Snackbar blocker = androidx.appcompat.widget.w0_2.h(altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext, R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
            blocker.i(altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton);
            blocker.o();
            altResultListener.altProfileListener.profileListener.sheetListener.dialog.setCancelable(true);
            altResultListener.altProfileListener.profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
            altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
            altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
