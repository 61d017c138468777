package app.bidding;

import android.view.View;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;

import util.PostPaths;

public final class LastBidderUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<DocumentReference> {
    public final BidExistenceListener bidExistenceListener;

    public LastBidderUpdateListener(BidExistenceListener bidExistenceListener) {
        super();
        this.bidExistenceListener = bidExistenceListener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<DocumentReference> task) {
        if(task.r()) {
            Map<String, Object> bidDetails = new HashMap<>();
            bidDetails.put("lastBidderId",
                    bidExistenceListener.
                            bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .currentUser
                            .P0()
            );
            bidDetails.put("lastBidderName", bidExistenceListener.businessMan.getName());
            bidDetails.put("lastBidderPhotoUrl", bidExistenceListener.businessMan.getPhotoUrl());
            bidDetails.put("lastBidderMobile", bidExistenceListener.businessMan.getPhone());
            bidDetails.put("lastBidderBusinessName", bidExistenceListener.businessMan.getSrivalliBusinessName());
            bidDetails.put("lastBidderBidPrice",  bidExistenceListener.bidPlacementListener
                    .businessMan
                    .getBidderBidPrice()
            );
            bidDetails.put("lastBidderBidUnit", bidExistenceListener.bidPlacementListener
                    .businessMan
                    .getBidderBidUnit()
            );
            bidDetails.put("lastBidderBidQuantity", bidExistenceListener.bidPlacementListener
                    .businessMan
                    .getBidderBidQuantity()
            );
            bidDetails.put("lastBidderBidQuantityUnit", bidExistenceListener.bidPlacementListener
                    .businessMan
                    .getBidderBidQuantityUnit()
            );
            bidDetails.put("lastBidderBidTimestamp", com.google.firebase.firestore.FieldValue.a);

            // bidder update post collection
            bidDetails.put("lastUpdateTimestamp", com.google.firebase.firestore.FieldValue.a);

            com.google.firebase.firestore.CollectionReference businessmen = bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .firestore
                    .a("businessmen");
            com.google.firebase.firestore.CollectionReference postsCollection = PostPaths.postsCollection(
                    bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .post,
                    businessmen,
                    "posts"
            );
            DocumentReference postDocument = postsCollection.z(
                    bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .postId
            );
            postDocument.k(bidDetails, com.google.firebase.firestore.SetOptions.d)
                    .c(new BidCounterUpdateListener(LastBidderUpdateListener.this));
        } else {
            View snackbarContainer = bidExistenceListener.bidPlacementListener
                    .placementScope
                    .anchorView
                    .getRootView();
            androidx.appcompat.widget.w0_2.h(
                    bidExistenceListener.bidPlacementListener
                            .placementScope
                            .bidSheetOnCompleteListener
                            .bidSubmitListener
                            .fragment
                            .localizedContext,
                    R.string.something_is_wrong,
                    snackbarContainer,
                    -1
            ).i(
                    bidExistenceListener.bidPlacementListener
                            .placementScope
                            .confirmButton
            ).o();
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .dialog
                    .setCancelable(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .dialog
                    .setCanceledOnTouchOutside(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .confirmButton
                    .setEnabled(true);
            bidExistenceListener.bidPlacementListener
                    .placementScope
                    .bidSheetOnCompleteListener
                    .bidSubmitListener
                    .fragment
                    .binding
                    .progressView
                    .setVisibility(View.GONE);
        }
    }
}
