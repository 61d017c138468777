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
        submitCallback.fillCategoryBidder(businessMan);
        submitCallback.clickListener.outer.firestore.get().addOnCompleteListener(next);
    }
}
