package app.bidding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

/**
 * The posts of a category's second read of my profile (from the server) when BidSubmitCallback's cached read failed
 * (the category copy of BusinessManLoadListener): fills the bidder's part of the bid as BidSubmitCallback does and
 * goes on to ExistingBidsCheckListener.
 */
public final class BusinessManLookupListener implements OnCompleteListener<DocumentSnapshot> {
    public final BidSubmitCallback submitCallback;

    public BusinessManLookupListener(BidSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        BusinessMan businessMan = task.isSuccessful() ? task.getResult().toObject(BusinessMan.class) : null;
        ExistingBidsCheckListener next = new ExistingBidsCheckListener(submitCallback, businessMan);
        if (businessMan == null || businessMan.getName() == null || businessMan.getPhone() == null) {
            next.refuse(R.string.something_is_wrong);
            return;
        }
        BidCheckListener2 sheet = submitCallback.parent.outer;
        submitCallback.bid.setBidderId(sheet.fragment.currentUser.P0());
        submitCallback.bid.setBidderName(businessMan.getName());
        submitCallback.bid.setBidderPhotoUrl(businessMan.getPhotoUrl());
        submitCallback.bid.setBidderMobile(businessMan.getPhone());
        submitCallback.bid.setBidderBusinessName(businessMan.getSrivalliBusinessName());
        // price per quintal and quantity in quintals (unit 52)
        if (sheet.fragment.rateUnit == 51) {
            submitCallback.bid.setBidderBidPrice(submitCallback.price / 10);
        } else if (sheet.fragment.rateUnit == 52) {
            submitCallback.bid.setBidderBidPrice(submitCallback.price);
        } else if (sheet.fragment.rateUnit == 53) {
            submitCallback.bid.setBidderBidPrice(submitCallback.price * 100);
        }
        if (sheet.fragment.quantityUnit == 51) {
            submitCallback.bid.setBidderBidQuantity(submitCallback.quantity * 10);
        } else if (sheet.fragment.quantityUnit == 52) {
            submitCallback.bid.setBidderBidQuantity(submitCallback.quantity);
        } else if (sheet.fragment.quantityUnit == 53) {
            submitCallback.bid.setBidderBidQuantity(submitCallback.quantity / 100);
        }
        submitCallback.bid.setBidderBidUnitI(52);
        submitCallback.bid.setBidderQuantityUnitI(52);
        submitCallback.bid.setBidderBidUnit(sheet.post.getBidUnit());
        submitCallback.bid.setBidderBidQuantityUnit(sheet.post.getQuantityUnit());
        submitCallback.bid.setBidderPostalCd(businessMan.getHomeLocationPostalCd());

        sheet.firestore.get().addOnCompleteListener(next);
    }
}
