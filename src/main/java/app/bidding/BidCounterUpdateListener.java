/*
 * Runs after the last-bidder fields have been written on the main bid path. It shows a bottom
 * sheet confirming the bid, then adds a UUID-named shard document carrying a +1 increment of
 * bidderCnt under the post's _counter_shards_ subcollection, and last restores the placement
 * sheet, confirm button and progress view. Every object comes from
 * lastBidderUpdateListener.bidExistenceListener, walking bidPlacementListener and placementScope
 * to the fragment, post and postId. LastBidderUpdateListener creates it for its post write, so
 * bidExistenceListener must be non-null here.
 */
package app.bidding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import common.ButtonTextUtils;

public final class BidCounterUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * Parent listener built on the BidExistenceListener path. Its bidExistenceListener field is
     * dereferenced throughout, so an instance built on the goods path would fail here.
     */
    public final LastBidderUpdateListener lastBidderUpdateListener;

    public BidCounterUpdateListener(LastBidderUpdateListener lastBidderUpdateListener) {
        super();
        this.lastBidderUpdateListener = lastBidderUpdateListener;
    }

    /**
     * The task's outcome is not read; the confirmation and counter write follow any completion of
     * the last-bidder write.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // The sheet uses the fragment's requireContext(), which throws IllegalStateException if
        // the fragment has been detached.
        BottomSheetDialog dialog = new BottomSheetDialog(
                lastBidderUpdateListener.bidExistenceListener
                        .bidPlacementListener
                        .placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .fragment
                        .requireContext()
        );
        dialog.setContentView(R.layout.bottom_sheet_bid_posting_confirmation);

        // Find the views in the dialog's layout and set their content and click listeners
        TextView messageTextView = dialog.findViewById(R.id.materialTextView_bid_posting_details_message);
        // Both views must exist in bottom_sheet_bid_posting_confirmation, or findViewById returns
        // null and the setText calls below throw.
        MaterialButton okButton = dialog.findViewById(R.id.materialButton_bid_posting_confirmation);

        // Type 11 shows buy_bid_posted_sucessfully and type 12 shows sell_bid_posted_sucessfully,
        // read from fragment.localizedContext. Any other type leaves the layout's default message.
        if(lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .post
                .getPostType() == 11
        ) messageTextView.setText(lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .localizedContext
                .getResources()
                .getString(R.string.buy_bid_posted_sucessfully)
        );
        else if(lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .post
                .getPostType() == 12
        ) messageTextView.setText(lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .localizedContext
                .getResources()
                .getString(R.string.sell_bid_posted_sucessfully)
        );
        okButton.setText(lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .localizedContext
                .getResources()
                .getString(R.string.ok)
        );
        // This listener dismisses only the confirmation sheet; the placement sheet is cancelled
        // further down.
        okButton.setOnClickListener(new DismissBidSheetClickListener(dialog));

        // Shown before the shard write is issued. That write's Task is never attached to, so the
        // UI does not depend on its result.
        dialog.show();

        // update post bidder count (append "_counter_shards_" subcollection)
        com.google.firebase.firestore.CollectionReference businessmen = lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .firestore
                .a("businessmen");
        // Same post document that LastBidderUpdateListener updated, found through
        // ButtonTextUtils.postsCollection and postId.
        DocumentReference postReference = ButtonTextUtils.postsCollection(
                lastBidderUpdateListener.bidExistenceListener
                        .bidPlacementListener
                        .placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .post,
                businessmen,
                "posts")
                .z(lastBidderUpdateListener.bidExistenceListener
                        .bidPlacementListener
                        .placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .postId
                )
                ;
        HashMap<String, Object> updates = new HashMap<>();
        String bidPath = "bidderCnt";
        // A new random UUID per call means each bid creates its own shard document, and concurrent
        // bids never contend for one document.
        String counterShardId = UUID.randomUUID().toString();
        CollectionReferenceHolder: {
        }
        com.google.firebase.firestore.CollectionReference shardsCollectionReference = postReference.c("_counter_shards_");
        updates.put(
                postReference.i(),
                (double) 0
        );
        // Collect the shard keys into the local updates map
        updates.put(androidx.recyclerview.widget.m_2.c(counterShardId, 0, 1,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(counterShardId, 0, 2,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(counterShardId, 0, 3,
                androidx.appcompat.widget.w0_2.l(0.0, updates,
                androidx.recyclerview.widget.m_2.c(counterShardId, 0, 4,
                androidx.appcompat.widget.w0_2.l(0.0, updates, shardsCollectionReference.z(counterShardId).i(), "\t"),
                shardsCollectionReference), "\t\t"), shardsCollectionReference), "\t\t\t"), shardsCollectionReference),
                "\t\t\t\t"), shardsCollectionReference), 0.0);

        // Nest the increment under the dotted field path, innermost key first
        com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue delta = new com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue((double) 1);
        // Worked example: "bidderCnt".split("\\.") gives one part, so the loop produces
        // {bidderCnt: +1}. A dotted path "x.y" would instead nest as {x: {y: +1}}, built from the
        // innermost key outward.
        String[] pathParts = bidPath.split("\\.");
        Map<String, Object> bottomLevelMap = null;
        for (int index = pathParts.length - 1; index >= 0; index--) {
            String fieldOrPrefix = pathParts[index];
            Map<String, Object> tmp = new HashMap<>();
            tmp.put(fieldOrPrefix, bottomLevelMap == null? delta: bottomLevelMap);
            bottomLevelMap = tmp;
        }
        // The increment goes into the UUID-named document of _counter_shards_ under the post, so
        // each shard holds one bid's worth of count.
        DocumentReference shardReference = postReference.c(
                "_counter_shards_"
        ).z(counterShardId);
        shardReference.k(bottomLevelMap, com.google.firebase.firestore.SetOptions.d);

        // Resets the placement sheet to cancellable, cancels it, re-enables its confirm button and
        // hides the fragment's progress view, in that order.
        lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .dialog
                .setCancelable(true);
        lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .dialog
                .setCanceledOnTouchOutside(true);
        lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .dialog
                .cancel();
        lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .confirmButton
                .setEnabled(true);
        // Unlike AltBidCounterUpdateListener, this path hides fragment.binding.progressView and
        // not placementScope.progressView.
        lastBidderUpdateListener.bidExistenceListener
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .binding
                .progressView
                .setVisibility(View.GONE);
    }
}
