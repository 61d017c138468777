/*
 * Finishes a bid attempt using the result of the query that BusinessManLookupListener starts,
 * branching on how many documents came back. An empty result writes the bid as a new document
 * under businessmen/{posterId}/posts/{documentId}/postBids, then merges the last-bidder fields
 * into that post document; after that, confirm counts the bidder and closes the new-bid dialog.
 * One document refuses with bid_available, and any other outcome refuses with something_is_wrong.
 * Every path ends by re-enabling the fragment's action button and hiding its progress bar, which
 * are shared with the sheet, fragment and dialog reached through submitCallback.clickListener.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import java.util.HashMap;
import java.util.Map;

/**
 * The posts of a category's end of placing a bid (the category copy of ExistingBidCheckListener's form built by
 * BidSubmitCallback, LastBidderUpdateListener and BidConfirmationSheetListener of the posts of one goods): when I
 * have no bid on the post yet, adds the bid to its postBids, writes the last bidder on the post, counts one more
 * bidder and confirms; otherwise says so on the sheet.
 */
public final class ExistingBidsCheckListener implements OnCompleteListener<QuerySnapshot> {
    public final BidSubmitCallback submitCallback;
    /**
     * Non-null whenever onComplete runs from BusinessManLookupListener, which refuses before
     * starting the query if the profile, its name or its phone is missing.
     */
    public final BusinessMan businessMan;

    public ExistingBidsCheckListener(BidSubmitCallback submitCallback, BusinessMan businessMan) {
        this.submitCallback = submitCallback;
        this.businessMan = businessMan;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (!task.isSuccessful()) {
            refuse(R.string.something_is_wrong);
        } else if (task.getResult().isEmpty()) {
            final BidCheckListener2 sheet = submitCallback.clickListener.outer;
            // The post lives under its poster's businessmen document, not the bidder's.
            final DocumentReference postRef = sheet.fragment.firestore.collection("businessmen")
                    .document(sheet.post.getPosterId()).collection("posts").document(sheet.documentId);
            // add gives the bid a generated id. A failed write stops here, before the post is
            // touched.
            postRef.collection("postBids").add(submitCallback.bid).addOnCompleteListener(added -> {
                if (!added.isSuccessful()) {
                    refuse(R.string.something_is_wrong);
                    return;
                }
                Map<String, Object> lastBidderDetails = new HashMap<>();
                lastBidderDetails.put("lastBidderId", submitCallback.bid.getBidderId());
                lastBidderDetails.put("lastBidderName", businessMan.getName());
                lastBidderDetails.put("lastBidderPhotoUrl", businessMan.getPhotoUrl());
                lastBidderDetails.put("lastBidderMobile", businessMan.getPhone());
                lastBidderDetails.put("lastBidderBusinessName", businessMan.getSrivalliBusinessName());
                lastBidderDetails.put("lastBidderBidPrice", submitCallback.bid.getBidderBidPrice());
                lastBidderDetails.put("lastBidderBidUnit", submitCallback.bid.getBidderBidUnit());
                lastBidderDetails.put("lastBidderBidQuantity", submitCallback.bid.getBidderBidQuantity());
                lastBidderDetails.put("lastBidderBidQuantityUnit", submitCallback.bid.getBidderBidQuantityUnit());
                lastBidderDetails.put("lastBidderBidTimestamp", FieldValue.a);
                lastBidderDetails.put("lastUpdateTimestamp", FieldValue.a);
                // Merge keeps the post's other fields and rewrites only these last-bidder fields.
                postRef.set(lastBidderDetails, SetOptions.merge()).addOnCompleteListener(updated -> confirm(postRef));
            });
        } else if (task.getResult().size() == 1) {
            refuse(R.string.bid_available);
        } else {
            // Two or more documents end here.
            refuse(R.string.something_is_wrong);
        }
    }

    // The bid is placed: one more bidder, the confirmation sheet, the new-bid sheet closed.
    private void confirm(DocumentReference postRef) {
        final GoodsAsPerCategoryFragment fragment = submitCallback.clickListener.outer.fragment;
        // The bidder is counted only after the bid and last-bidder writes have run.
        new ShardedCounter(postRef, "bidderCnt").increment(1);

        BottomSheetDialog confirmationSheet = new BottomSheetDialog(fragment.requireContext());
        confirmationSheet.setContentView(R.layout.bottom_sheet_bid_posting_confirmation);
        MaterialTextView message = confirmationSheet.findViewById(R.id.materialTextView_bid_posting_details_message);
        MaterialButton okButton = confirmationSheet.findViewById(R.id.materialButton_bid_posting_confirmation);
        // Post type 11 gets the buy message and 12 the sell message; any other type keeps the
        // layout's text.
        if (submitCallback.clickListener.outer.post.getPostType() == 11) {
            message.setText(fragment.localizedContext.getResources().getString(R.string.buy_bid_posted_sucessfully));
        } else if (submitCallback.clickListener.outer.post.getPostType() == 12) {
            message.setText(fragment.localizedContext.getResources().getString(R.string.sell_bid_posted_sucessfully));
        }
        okButton.setText(fragment.localizedContext.getResources().getString(R.string.ok));
        okButton.setOnClickListener(new DismissSheetClickListener(confirmationSheet));
        confirmationSheet.show();

        // The new-bid dialog is made cancelable again and then closed. refuse makes the same two
        // calls but leaves the dialog open for another try.
        submitCallback.clickListener.dialog.setCancelable(true);
        submitCallback.clickListener.dialog.setCanceledOnTouchOutside(true);
        submitCallback.clickListener.dialog.cancel();
        fragment.actionButton.setEnabled(true);
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

    // Says why the bid was not placed and gives the sheet back.
    public void refuse(int messageId) {
        final GoodsAsPerCategoryFragment fragment = submitCallback.clickListener.outer.fragment;
        // The snackbar sits on the dialog layout's root view and is anchored above the action
        // button.
        Snackbar snackbar = Snackbar.make(submitCallback.clickListener.layout.getRootView(),
                fragment.localizedContext.getResources().getString(messageId), Snackbar.LENGTH_SHORT);
        snackbar.setAnchorView(fragment.actionButton);
        snackbar.show();
        submitCallback.clickListener.dialog.setCancelable(true);
        submitCallback.clickListener.dialog.setCanceledOnTouchOutside(true);
        fragment.actionButton.setEnabled(true);
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
