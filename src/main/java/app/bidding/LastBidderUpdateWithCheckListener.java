package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import af.u0_2;
import g7.f_2;
import g7.l_2;
import ma.b_2;
import ma.k_2;
import ma.v_2;

/**
 * Class LastBidderUpdateWithCheckListener implements strategy for updating the last bidder details
 * of the post once the bid has been added.
 */
public final class LastBidderUpdateWithCheckListener implements f_2<DocumentReference> {

    public final ExistingBidCheckWithProfileListener existingBidCheckWithProfile;

    public LastBidderUpdateWithCheckListener(ExistingBidCheckWithProfileListener existingBidCheckWithProfile) {
        this.existingBidCheckWithProfile = existingBidCheckWithProfile;
    }

    @Override
    public final void onComplete(l_2<DocumentReference> task) {
        if (task.r()) {
            Map<String, Object> lastBidderDetails = new HashMap<>();
            lastBidderDetails.put("lastBidderId", existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.session.P0());
            lastBidderDetails.put("lastBidderName", existingBidCheckWithProfile.businessMan.getName());
            lastBidderDetails.put("lastBidderPhotoUrl", existingBidCheckWithProfile.businessMan.getPhotoUrl());
            lastBidderDetails.put("lastBidderMobile", existingBidCheckWithProfile.businessMan.getPhone());
            lastBidderDetails.put("lastBidderBusinessName", existingBidCheckWithProfile.businessMan.getSrivalliBusinessName());
            lastBidderDetails.put("lastBidderBidPrice", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidPrice());
            lastBidderDetails.put("lastBidderBidUnit", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidUnit());
            lastBidderDetails.put("lastBidderBidQuantity", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidQuantity());
            lastBidderDetails.put("lastBidderBidQuantityUnit", existingBidCheckWithProfile.businessManLoad.submitCallback.bid.getBidderBidQuantityUnit());
            k_2.e_2 serverTimestamp = k_2.a;
            lastBidderDetails.put("lastBidderBidTimestamp", serverTimestamp);
            lastBidderDetails.put("lastUpdateTimestamp", serverTimestamp);

            b_2 businessManCol = existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.db.a("businessmen");
            DocumentReference docRef = u0_2.g(existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.post, businessManCol, "posts")
                    .z(existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.postId);
            docRef.k(lastBidderDetails, v_2.d)
                    .c(new BidConfirmationButtonListener(this));
        } else {
            View anchorView = existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.submitButton);
            snackbar.o();
            existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.bottomSheet.setCancelable(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.bottomSheet.setCanceledOnTouchOutside(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.submitButton.setEnabled(true);
            existingBidCheckWithProfile.businessManLoad.submitCallback.dialogHolder.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
