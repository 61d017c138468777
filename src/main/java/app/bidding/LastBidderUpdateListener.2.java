package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import af.u0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

/**
 * Class LastBidderUpdateListener implements strategy for updating the last bidder details of the
 * post once the bid has been added.
 */
public final class LastBidderUpdateListener implements OnCompleteListener<DocumentReference> {

    public final ExistingBidCheckListener existingBidCheckListener;

    public LastBidderUpdateListener(ExistingBidCheckListener existingBidCheckListener) {
        this.existingBidCheckListener = existingBidCheckListener;
    }

    @Override
    public final void onComplete(Task<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> lastBidderDetails = new HashMap<>();
            lastBidderDetails.put("lastBidderId", existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.session.P0());
            lastBidderDetails.put("lastBidderName", existingBidCheckListener.businessMan.getName());
            lastBidderDetails.put("lastBidderPhotoUrl", existingBidCheckListener.businessMan.getPhotoUrl());
            lastBidderDetails.put("lastBidderMobile", existingBidCheckListener.businessMan.getPhone());
            lastBidderDetails.put("lastBidderBusinessName", existingBidCheckListener.businessMan.getSrivalliBusinessName());
            lastBidderDetails.put("lastBidderBidPrice", existingBidCheckListener.submitCallback.bid.getBidderBidPrice());
            lastBidderDetails.put("lastBidderBidUnit", existingBidCheckListener.submitCallback.bid.getBidderBidUnit());
            lastBidderDetails.put("lastBidderBidQuantity", existingBidCheckListener.submitCallback.bid.getBidderBidQuantity());
            lastBidderDetails.put("lastBidderBidQuantityUnit", existingBidCheckListener.submitCallback.bid.getBidderBidQuantityUnit());
            FieldValue.ServerTimestampFieldValue serverTimestamp = FieldValue.a;
            lastBidderDetails.put("lastBidderBidTimestamp", serverTimestamp);
            lastBidderDetails.put("lastUpdateTimestamp", serverTimestamp);

            CollectionReference businessManCol = existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.db.a("businessmen");

            DocumentReference docRef = u0_2.g(existingBidCheckListener.submitCallback.dialogHolder.screen.post, businessManCol, "posts")
                    .z(existingBidCheckListener.submitCallback.dialogHolder.screen.postId);
            docRef.k(lastBidderDetails, SetOptions.d)
                    .c(new BidConfirmationSheetListener(this));
        } else {
            View anchorView = existingBidCheckListener.submitCallback.dialogHolder.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.submitButton);
            snackbar.o();
            existingBidCheckListener.submitCallback.dialogHolder.bottomSheet.setCancelable(true);
            existingBidCheckListener.submitCallback.dialogHolder.bottomSheet.setCanceledOnTouchOutside(true);
            existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.submitButton.setEnabled(true);
            existingBidCheckListener.submitCallback.dialogHolder.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
