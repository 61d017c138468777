/*
 * Handles the bidder's profile load. If the task succeeded and the profile has a name, it fills
 * the shared bid object from the profile and from the entered price and quantity, converted to
 * unit index 52. It then starts the post's bid query and passes itself and the profile to
 * ExistingBidCheckWithProfileListener. A failed task, a null profile or a profile without a name
 * all show the something_is_wrong snackbar. They also make the bid sheet cancelable again,
 * re-enable the action button and hide the loading bar.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Class BusinessManLoadListener implements strategy for Loading Business Man Details.
 */
public final class BusinessManLoadListener implements OnCompleteListener<DocumentSnapshot> {

    /**
     * Holds the bid being built, the raw bidPrice and bidQuantity the user entered, and the click
     * listener leading to the screen and fragment.
     */
    public final BidSubmitCallback submitCallback;

    public BusinessManLoadListener(BidSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        if (task.r()) {
            // The returned profile is checked next. Null, or a null name, sends control to the
            // error branch.
            BusinessMan businessMan = task.n().f(BusinessMan.class);

            if (businessMan != null && businessMan.getName() != null) {

                // The bidder id comes from the session, not from the profile document.
                submitCallback.bid.setBidderId(submitCallback.clickListener.screen.fragment.session.P0());
                submitCallback.bid.setBidderName(businessMan.getName());
                submitCallback.bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
                submitCallback.bid.setBidderMobile(businessMan.getPhone());
                submitCallback.bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());

                // Scale the entered price and quantity to unit type 52
                if (submitCallback.clickListener.screen.fragment.altCategoryIndex == 51) {
                    // Example: with altCategoryIndex 51, a bidPrice of 250 becomes 25.0, and with
                    // index 53 it becomes 25000.0. For an index other than 51, 52 or 53, no price
                    // setter is called here.
                    submitCallback.bid.setBidderBidPrice(submitCallback.bidPrice / 10.0);
                } else if (submitCallback.clickListener.screen.fragment.altCategoryIndex == 52) {
                    submitCallback.bid.setBidderBidPrice(submitCallback.bidPrice);
                } else if (submitCallback.clickListener.screen.fragment.altCategoryIndex == 53) {
                    submitCallback.bid.setBidderBidPrice(submitCallback.bidPrice * 100.0);
                }
                if (submitCallback.clickListener.screen.fragment.categoryIndex == 51) {
                    // Quantity scales the opposite way to price and follows categoryIndex, not
                    // altCategoryIndex. With index 51, a bidQuantity of 3 becomes 30.0; with index
                    // 53 it becomes 0.03.
                    submitCallback.bid.setBidderBidQuantity(submitCallback.bidQuantity * 10.0);
                } else if (submitCallback.clickListener.screen.fragment.categoryIndex == 52) {
                    submitCallback.bid.setBidderBidQuantity(submitCallback.bidQuantity);
                } else if (submitCallback.clickListener.screen.fragment.categoryIndex == 53) {
                    submitCallback.bid.setBidderBidQuantity(submitCallback.bidQuantity / 100.0);
                }
                // Both unit indices are fixed at 52 to match the converted numbers, while the text
                // units are copied from the post.
                submitCallback.bid.setBidderBidUnitI(52);
                submitCallback.bid.setBidderQuantityUnitI(52);
                submitCallback.bid.setBidderBidUnit(submitCallback.clickListener.screen.post.getBidUnit());
                submitCallback.bid.setBidderBidQuantityUnit(submitCallback.clickListener.screen.post.getQuantityUnit());

                submitCallback.bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());

                // The bid query starts only after the bid object is fully filled, because the next
                // listener writes this same object.
                Task<QuerySnapshot> bidCollTask = submitCallback.clickListener.screen.postRepository.f();
                // Passes this listener and the loaded profile on, so later steps can reach the
                // submit callback and the profile through one field chain.
                bidCollTask.c(new ExistingBidCheckWithProfileListener(BusinessManLoadListener.this, businessMan));
            } else {
                // Null or unnamed profile: show something_is_wrong on the root view, then reset
                // the sheet, action button and loading bar without querying bids.
                View anchorView = submitCallback.clickListener.anchorView;
                View view = anchorView.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                snackbar.i(submitCallback.clickListener.screen.fragment.actionButton);
                snackbar.o();
                submitCallback.clickListener.bottomSheet.setCancelable(true);
                submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
                submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
                submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
            }
        } else {
            // The task.r() check failed: same recovery as the null-profile branch.
            View anchorView = submitCallback.clickListener.anchorView;
            View view = anchorView.getRootView();
            Snackbar snackbar = androidx.appcompat.widget.w0_2.h(submitCallback.clickListener.screen.fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
            snackbar.i(submitCallback.clickListener.screen.fragment.actionButton);
            snackbar.o();
            submitCallback.clickListener.bottomSheet.setCancelable(true);
            submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
            submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
            submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
