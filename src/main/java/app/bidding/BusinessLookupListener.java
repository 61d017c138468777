/*
 * Finishes a bid submission after the first profile read failed. With a profile name, it fills the
 * pending bid's bidder fields and scaled figures as BidderProfileListener does, then runs bidQuery
 * with a new BidResultListener that writes the bid when none exists. A failed task or a profile
 * without a name shows something_is_wrong and unlocks the sheet. Built with no arguments, it only
 * maps a successful result to Placeholder and stops.
 */
package app.bidding;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Placeholder;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the repeated bidder profile lookup: fills pendingBid with the bidder's
 * fields, then loads bidQuery to look for an existing bid.
 * Without a profile listener (the market's start), it reads the srivalliApp/105 document into Placeholder.
 */
public final class BusinessLookupListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * Null only after the no-argument constructor; onComplete tests it first because every other
     * path reaches the fragment through it.
     */
    public final BidderProfileListener profileListener;
    public BusinessLookupListener(BidderProfileListener profileListener) {
        this.profileListener = profileListener;
    }
    public BusinessLookupListener() {
        this.profileListener = null;
    }
    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
            // Without a profile listener nothing is shown, written or reset, whatever the outcome.
            if (profileListener == null) {
                if (task.isSuccessful()) {
                    // The loaded model is not used further
                    Placeholder businessmen = task.getResult().toObject(Placeholder.class);
                }
                return;
            }
            // This lookup is the last attempt: a failed task here ends in a message, not another
            // retry.
            if (task.isSuccessful()) {
                BusinessMan man = task.getResult().toObject(BusinessMan.class);
                // Only the name is required here; a missing phone leaves bidderMobile null in the
                // stored bid.
                if (man != null && man.getName() != null) {
                    profileListener.pendingBid.setBidderId(profileListener.submitListener.resultListener.checkListener.fragment.currentUser.getUid());
                    profileListener.pendingBid.setBidderName(man.getName());
                    profileListener.pendingBid.setBidderPhotoUrl(man.getPhotoUrl());
                    profileListener.pendingBid.setBidderMobile(man.getPhone());
                    profileListener.pendingBid.setBidderBusinessName(man.getSrivalliBusinessName());

                    // Same scaling as BidderProfileListener: price code 51 divides by 10, 52 keeps
                    // it, 53 multiplies by 100; quantity 51 times 10, 52 as entered, 53 divided by
                    // 100. Price 25 with 53 and quantity 3 with 51 store 2500 and 30.
                    if (profileListener.submitListener.resultListener.checkListener.fragment.demandRequestCode == 51) {
                        profileListener.pendingBid.setBidderBidPrice(profileListener.rawPrice / 10.0);
                    } else if (profileListener.submitListener.resultListener.checkListener.fragment.demandRequestCode == 52) {
                        profileListener.pendingBid.setBidderBidPrice(profileListener.rawPrice);
                    } else if (profileListener.submitListener.resultListener.checkListener.fragment.demandRequestCode == 53) {
                        profileListener.pendingBid.setBidderBidPrice(profileListener.rawPrice * 100.0);
                    }
                    if (profileListener.submitListener.resultListener.checkListener.fragment.supplyRequestCode == 51) {
                        profileListener.pendingBid.setBidderBidQuantity(profileListener.rawQuantity * 10.0);
                    } else if (profileListener.submitListener.resultListener.checkListener.fragment.supplyRequestCode == 52) {
                        profileListener.pendingBid.setBidderBidQuantity(profileListener.rawQuantity);
                    } else if (profileListener.submitListener.resultListener.checkListener.fragment.supplyRequestCode == 53) {
                        profileListener.pendingBid.setBidderBidQuantity(profileListener.rawQuantity / 100.0);
                    }

                    // Stored unit indices are 52, matching the converted values; the unit labels
                    // come from the post.
                    profileListener.pendingBid.setBidderBidUnitI(52);
                    profileListener.pendingBid.setBidderQuantityUnitI(52);
                    profileListener.pendingBid.setBidderBidUnit(profileListener.submitListener.resultListener.checkListener.post.getBidUnit());
                    profileListener.pendingBid.setBidderBidQuantityUnit(profileListener.submitListener.resultListener.checkListener.post.getQuantityUnit());
                    profileListener.pendingBid.setBidderPostalCd(man.getHomeLocationPostalCd());


                    // Runs the sheet's bidQuery again; the new BidResultListener has no
                    // checkListener, so its onComplete takes the duplicate-check path that adds
                    // the bid on an empty result.
                    profileListener.submitListener.resultListener.bidQuery
                            .get()
                            .addOnCompleteListener(new BidResultListener(BusinessLookupListener.this, man));
                } else {
                    // Profile without a name: the sheet is made cancelable, the button enabled and
                    // the loading indicator hidden so the user can try again.
                    View rootView = profileListener.submitListener.rootLayout
                            .getRootView();
                    Context ctx = profileListener.submitListener.resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.something_is_wrong,
                            rootView, Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    profileListener.submitListener.bottomSheet.setCancelable(true);
                    profileListener.submitListener.bottomSheet.setCanceledOnTouchOutside(true);
                    profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                }
            } else {
                // Failed retry: the same message and unlocking as for an incomplete profile.
                View rootView = profileListener.submitListener.rootLayout.getRootView();
                Context ctx = profileListener.submitListener.resultListener.checkListener.fragment.localizedContext;
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                        R.string.something_is_wrong,
                        rootView, Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                snackbar.o();
                profileListener.submitListener.bottomSheet.setCancelable(true);
                profileListener.submitListener.bottomSheet.setCanceledOnTouchOutside(true);
                profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
            }
        }
}
