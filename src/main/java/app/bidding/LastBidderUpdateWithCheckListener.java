/*
 * Runs once adding the bid to postBids completes. If task.r() holds, it copies the bidder's
 * identity and the bid figures onto the post document as lastBidder* fields, then chains to
 * BidConfirmationButtonListener. Identity comes from the profile held by
 * existingBidCheckWithProfile. Price, quantity and units come from the shared bid, so they are the
 * values BusinessManLoadListener already converted to unit index 52. Otherwise it shows
 * something_is_wrong and restores the bid sheet, action button and loading bar.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import common.ButtonTextUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

/**
 * Class LastBidderUpdateWithCheckListener implements strategy for updating the last bidder details
 * of the post once the bid has been added.
 */
public final class LastBidderUpdateWithCheckListener implements OnCompleteListener<DocumentReference> {

    /**
     * The previous link. It supplies the loaded profile and, through businessManLoad, the submit
     * callback, the screen and the fragment.
     */
    public final ExistingBidCheckWithProfileListener existingBidCheckWithProfile;

    public LastBidderUpdateWithCheckListener(ExistingBidCheckWithProfileListener existingBidCheckWithProfile) {
        this.existingBidCheckWithProfile = existingBidCheckWithProfile;
    }

    @Override
    public final void onComplete(Task<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> lastBidderDetails = new HashMap<>();
            // The id is read from the session again, matching the bidderId that
            // BusinessManLoadListener put on the bid.
            lastBidderDetails.put("lastBidderId", existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.session.P0());
            lastBidderDetails.put("lastBidderName", existingBidCheckWithProfile.businessMan.getName());
            lastBidderDetails.put("lastBidderPhotoUrl", existingBidCheckWithProfile.businessMan.getPhotoUrl());
            lastBidderDetails.put("lastBidderMobile", existingBidCheckWithProfile.businessMan.getPhone());
            lastBidderDetails.put("lastBidderBusinessName", existingBidCheckWithProfile.businessMan.getSrivalliBusinessName());
            // These are read back from the bid, so they carry the conversion. For example, a price
            // of 250 entered at altCategoryIndex 51 is stored here as 25.0.
            lastBidderDetails.put("lastBidderBidPrice", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidPrice());
            lastBidderDetails.put("lastBidderBidUnit", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidUnit());
            lastBidderDetails.put("lastBidderBidQuantity", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidQuantity());
            lastBidderDetails.put("lastBidderBidQuantityUnit", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidQuantityUnit());
            // One server-timestamp sentinel serves both fields, so the server fills them at write
            // time instead of using the device clock.
            FieldValue.ServerTimestampFieldValue serverTimestamp = FieldValue.a;
            lastBidderDetails.put("lastBidderBidTimestamp", serverTimestamp);
            lastBidderDetails.put("lastUpdateTimestamp", serverTimestamp);

            CollectionReference businessManCol = existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.firestore.a("businessmen");
            // The same post path that ExistingBidCheckWithProfileListener used when adding the
            // bid.
            DocumentReference docRef = ButtonTextUtils.g(existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.post, businessManCol, "posts")
                    .z(existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.postId);
            // BidConfirmationButtonListener receives this write's completion and does not inspect
            // its outcome.
            docRef.k(lastBidderDetails, SetOptions.d)
                    .c(new BidConfirmationButtonListener(this));
        } else {
            // The bid add did not succeed, so the post is not updated; only the snackbar and the
            // UI reset follow.
            View anchorView = existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.actionButton);
            snackbar.o();
            existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.bottomSheet.setCancelable(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
