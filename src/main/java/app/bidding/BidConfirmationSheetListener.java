/*
 * Performs the same confirmation-sheet, shard-counter and UI-reset steps as
 * BidConfirmationButtonListener. It is reached through a LastBidderUpdateListener and its
 * existingBidCheckListener rather than through the profile-loading chain. All state comes from
 * that one field, down to the shared click listener, screen and fragment. The task argument is not
 * read, so the sheet and the counter write happen whatever the outcome of the awaited operation.
 * The only difference in its steps is the last one, which hides the fragment binding's loadingBar.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import common.ButtonTextUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

/**
 * Class BidConfirmationSheetListener implements strategy for Bid Confirmation.
 */
public final class BidConfirmationSheetListener implements OnCompleteListener<Void> {

    /**
     * The previous link. Its existingBidCheckListener.submitCallback path leads to the click
     * listener, the screen (post and postId) and the fragment.
     */
    public final LastBidderUpdateListener lastBidderUpdateListener;

    public BidConfirmationSheetListener(LastBidderUpdateListener lastBidderUpdateListener) {
        this.lastBidderUpdateListener = lastBidderUpdateListener;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // requireContext throws if the fragment has been detached by the time this completes.
        BottomSheetDialog bidPostingDetailsSheet = new BottomSheetDialog(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.requireContext());
        bidPostingDetailsSheet.setContentView(R.layout.bottom_sheet_bid_posting_confirmation);
        MaterialTextView bidPostingDetailsMessage = bidPostingDetailsSheet.findViewById(R.id.materialTextView_bid_posting_details_message);
        MaterialButton bidPostingConfirmationButton = bidPostingDetailsSheet.findViewById(R.id.materialButton_bid_posting_confirmation);
        // Post types 11 and 12 each get their own success text. Other types keep the layout's
        // default text.
        if (lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.post.getPostType() == 11) {
            bidPostingDetailsMessage.setText(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.context.getResources().getString(R.string.buy_bid_posted_sucessfully));
        } else if (lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.post.getPostType() == 12) {
            bidPostingDetailsMessage.setText(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.context.getResources().getString(R.string.sell_bid_posted_sucessfully));
        }
        bidPostingConfirmationButton.setText(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.context.getResources().getString(R.string.ok));
        // This dismisses only the confirmation sheet. The bid-entry sheet is cancelled further
        // down.
        bidPostingConfirmationButton.setOnClickListener(new DismissSheetClickListener(bidPostingDetailsSheet));
        bidPostingDetailsSheet.show();

        CollectionReference businessManCol = lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.firestore.a("businessmen");
        // The post document is found under the businessmen collection via ButtonTextUtils.g with
        // "posts" and the screen's postId, as in the other listeners.
        DocumentReference docRef = ButtonTextUtils.g(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.post, businessManCol, "posts")
                .z(lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.postId);

        HashMap updates = new HashMap<>();
        // A fresh UUID per call, so each confirmation targets a newly named shard document.
        String shardsId = UUID.randomUUID().toString();

        CollectionReference shardCol = docRef.c("_counter_shards_");

        // Zero-valued entries keyed by the post and shard references; this map is not written afterwards.
        updates.put(docRef.i(), 0.0);
        updates.put(androidx.recyclerview.widget.m_2.c(shardsId, 0, 1,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(shardsId, 0, 2,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(shardsId, 0, 3,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(shardsId, 0, 4,
                androidx.appcompat.widget.w0_2.l(0.0, updates, shardCol.z(shardsId).i(), "\t"), shardCol), "\t\t"), shardCol), "\t\t\t"), shardCol),
                "\t\t\t\t"), shardCol), 0.0);

        // This resolves to the same document as shardCol.z(shardsId): a post's _counter_shards_
        // entry named by shardsId.
        DocumentReference docRefSharad = docRef.c("_counter_shards_")
                .z(shardsId);
        Map<String, Object> updateMap = null;

        String nestedFiledKey = "bidderCnt";
        // The increment is applied by Firestore to the stored value, starting from 0 when the
        // field is not yet present, so a new shard ends at 1.0.
        FieldValue.NumericIncrementFieldValue value = new FieldValue.NumericIncrementFieldValue(1.0);
        // Splitting "bidderCnt" on dots gives one part, so the loop below runs once and yields
        // {bidderCnt: increment(1.0)}.
        String[] nestedKeys = nestedFiledKey.split("\\.");
        // Nests the increment under each dot-separated part of the key
        for (int i = nestedKeys.length - 1; i >= 0; i--) {
            String currentKey = nestedKeys[i];
            Map<String, Object> nestedMap = new HashMap<>();
            if (updateMap == null) {
                nestedMap.put(currentKey, value);
            } else {
                nestedMap.put(currentKey, updateMap);
            }
            updateMap = nestedMap;
        }
        // The write's task gets no listener. The reset below goes ahead without waiting for it.
        docRefSharad.k(updateMap, SetOptions.d);

        // Restores the cancel flags, then closes the bid-entry sheet.
        lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.bottomSheet.setCancelable(true);
        lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.bottomSheet.setCanceledOnTouchOutside(true);
        lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.bottomSheet.cancel();
        lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.actionButton.setEnabled(true);
        // The loading indicator hidden here is the fragment binding's loadingBar, not the click
        // listener's loadingView.
        lastBidderUpdateListener.existingBidCheckListener.submitCallback.clickListener.screen.fragment.binding.loadingBar.setVisibility(View.GONE);
    }
}
