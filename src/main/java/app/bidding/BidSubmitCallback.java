package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostBid;

public final class BidSubmitCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final BidSubmitClickListener clickListener;
    public final PostBid bid;
    public final double price;
    public final double quantity;

    public BidSubmitCallback(BidSubmitClickListener clickListener, PostBid bid, double price, double quantity) {
        this.clickListener = clickListener;
        this.bid = bid;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            BusinessMan businessMan = task.n().f(BusinessMan.class);

            if (businessMan == null || businessMan.getName() == null || businessMan.getPhone() == null) {
                View rootView = clickListener.layout.getRootView();
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(clickListener.sheet.fragment.context,
                        R.string.something_is_wrong, rootView, Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(clickListener.sheet.fragment.actionButton);
                snackbar.show();
                clickListener.dialog.setCancelable(true);
                clickListener.dialog.setCanceledOnTouchOutside(true);
                clickListener.sheet.fragment.actionButton.setEnabled(true);
                clickListener.sheet.fragment.binding.progressOverlay.setVisibility(View.GONE);
            } else {
                bid.setBidderId(clickListener.sheet.fragment.session.getUserId());

                bid.setBidderName(businessMan.getName());
                bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
                bid.setBidderMobile(businessMan.getPhone());
                bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());

                // store price and quantity in the base unit (52)
                if (clickListener.sheet.fragment.altCategoryIndex == 51) {
                    bid.setBidderBidPrice(price / 10);
                } else if (clickListener.sheet.fragment.altCategoryIndex == 52) {
                    bid.setBidderBidPrice(price);
                } else if (clickListener.sheet.fragment.altCategoryIndex == 53) {
                    bid.setBidderBidPrice(price * 100);
                }

                if (clickListener.sheet.fragment.categoryIndex == 51) {
                    bid.setBidderBidQuantity(quantity * 10);
                } else if (clickListener.sheet.fragment.categoryIndex == 52) {
                    bid.setBidderBidQuantity(quantity);
                } else if (clickListener.sheet.fragment.categoryIndex == 53) {
                    bid.setBidderBidQuantity(quantity / 100);
                }

                bid.setBidderBidUnitI(52);
                bid.setBidderQuantityUnitI(52);

                bid.setBidderBidUnit(clickListener.sheet.post.getBidUnit());
                bid.setBidderBidQuantityUnit(clickListener.sheet.post.getQuantityUnit());

                bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());

                clickListener.sheet.docRef.g(1)
                        .c(new ExistingBidCheckListener(this, businessMan));
            }
        } else {
            com.google.firebase.firestore.CollectionReference collectionRef = clickListener.sheet.fragment.firestore
                    .a("businessmen");
            androidx.appcompat.widget.z_2.d(clickListener.sheet.fragment.session, collectionRef, 2)
                    .c(new BusinessManLoadListener(this));
        }
    }
}
