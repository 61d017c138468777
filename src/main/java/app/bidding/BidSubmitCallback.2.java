package app.bidding;

import android.view.View;

import androidx.appcompat.widget.z_2;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostBid;

public final class BidSubmitCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final BidSubmitClickListener parent;
    public final PostBid bid;
    public final double price;
    public final double quantity;
    public BidSubmitCallback(BidSubmitClickListener parent, PostBid bid, double price, double quantity) {
        this.parent = parent;
        this.bid = bid;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            BusinessMan businessMan = task.n().f(BusinessMan.class);
            if (businessMan != null
                    && businessMan.getName() != null && businessMan.getPhone() != null) {
                bid.setBidderId(parent.outer.fragment.currentUser.P0());
                bid.setBidderName(businessMan.getName());
                bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
                bid.setBidderMobile(businessMan.getPhone());
                bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());
                if (parent.outer.fragment.requestCodeY == 52) {
                    bid.setBidderBidPrice(price);
                } else if (parent.outer.fragment.requestCodeY == 51) {
                    bid.setBidderBidPrice(price / 10);
                } else if (parent.outer.fragment.requestCodeY == 53) {
                    bid.setBidderBidPrice(price * 100);

                }
                if (parent.outer.fragment.requestCodeZ == 52) {
                    bid.setBidderBidQuantity(quantity);
                } else if (parent.outer.fragment.requestCodeZ == 51) {
                    bid.setBidderBidQuantity(quantity * 10);
                } else if (parent.outer.fragment.requestCodeZ == 53) {
                    bid.setBidderBidQuantity(quantity / 100);

                }
                bid.setBidderBidUnitI(52);
                bid.setBidderQuantityUnitI(52);
                bid.setBidderBidUnit(parent.outer.post.getBidUnit());
                bid.setBidderBidQuantityUnit(parent.outer.post.getQuantityUnit());
                bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());

                parent.outer.firestore.g(1)
                        .c(new ExistingBidsCheckListener(this, businessMan));
            } else {
                View view = parent.layout.getRootView();
                String message =
                        parent.outer.fragment.localizedContext.getResources()
                                .getString(R.string.something_is_wrong);
                Snackbar.n(view, message, Snackbar.LENGTH_SHORT).i(parent.outer.fragment.actionButton).o();
                parent.sheet.setCancelable(true);
                parent.sheet.setCanceledOnTouchOutside(true);
                parent.outer.fragment.actionButton.setEnabled(true);
                parent.outer.fragment.binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            com.google.firebase.firestore.CollectionReference reference =
                    parent.outer.fragment.firestore.a("businessmen");
            z_2.d(parent.outer.fragment.currentUser, reference, 2)
                    .c(new BusinessManLookupListener(this));
        }
    }
}
