/*
 * Runs after the retry path has written the last-bidder fields to a post. It shows a bottom sheet
 * confirming the bid, then records one more bidder in a new document of the post's
 * _counter_shards_ subcollection, and finally resets the placement sheet, confirm button and
 * progress view. Every object it uses is reached through the AltLastBidderUpdateListener it was
 * built with, following bidRetryListener, retryScope, bidPlacementListener and placementScope down
 * to the fragment, post and postId. AltLastBidderUpdateListener creates it for its own post write.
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

/**
 * Shows the bid posted confirmation and increments the post's bidder counter shard.
 */
public final class AltBidCounterUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * Parent listener. The fragment, post, placement sheet and buttons are read through its field
     * chain each time they are needed, so nothing is cached here.
     */
    public final AltLastBidderUpdateListener altLastBidderUpdateListener;

    public AltBidCounterUpdateListener(AltLastBidderUpdateListener altLastBidderUpdateListener) {
        super();
        this.altLastBidderUpdateListener = altLastBidderUpdateListener;
    }

    /**
     * The task's result is never read, so the confirmation and the counter write happen whenever
     * the last-bidder write finishes, whatever its outcome.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // requireContext() throws IllegalStateException if the fragment has been detached by the
        // time the write completes.
        BottomSheetDialog dialog = new BottomSheetDialog(
                altLastBidderUpdateListener.bidRetryListener
                        .retryScope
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
        // Both ids must exist in bottom_sheet_bid_posting_confirmation; otherwise findViewById
        // returns null and the setText calls below throw.
        MaterialButton okButton = dialog.findViewById(R.id.materialButton_bid_posting_confirmation);

        // Post type 11 selects buy_bid_posted_sucessfully and 12 selects
        // sell_bid_posted_sucessfully, both resolved through fragment.localizedContext. For any
        // other type the message view keeps the text from the layout.
        if(altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .post
                .getPostType() == 11
        ) messageTextView.setText(altLastBidderUpdateListener.bidRetryListener
            .retryScope
            .bidPlacementListener
            .placementScope
            .bidSheetOnCompleteListener
            .bidSubmitListener
            .fragment
            .localizedContext
            .getResources()
            .getString(R.string.buy_bid_posted_sucessfully)
        );
        else if(altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .post
                .getPostType() == 12
        ) messageTextView.setText(altLastBidderUpdateListener.bidRetryListener
            .retryScope
            .bidPlacementListener
            .placementScope
            .bidSheetOnCompleteListener
            .bidSubmitListener
            .fragment
            .localizedContext
            .getResources()
            .getString(R.string.sell_bid_posted_sucessfully)
        );
        okButton.setText(altLastBidderUpdateListener.bidRetryListener
            .retryScope
            .bidPlacementListener
            .placementScope
            .bidSheetOnCompleteListener
            .bidSubmitListener
            .fragment
            .localizedContext
            .getResources()
            .getString(R.string.ok)
        );
        // The OK button dismisses only this confirmation sheet; the placement sheet is cancelled
        // separately at the end of this method.
        okButton.setOnClickListener(new DismissAltBidSheetClickListener(dialog));
        // The sheet is shown before the counter write starts, and that write's Task is never
        // observed, so the user never waits on it.
        dialog.show();

        // update post bidder count (append "_counter_shards_" subcollection)
        com.google.firebase.firestore.CollectionReference businessmen = altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .bidSheetOnCompleteListener
                .bidSubmitListener
                .fragment
                .firestore
                .a("businessmen");
        // The post document is located by the same ButtonTextUtils.postsCollection call and postId
        // that AltLastBidderUpdateListener used for the last-bidder write, so the shard lands
        // under the post that was just updated.
        DocumentReference postReference = ButtonTextUtils.postsCollection(
                altLastBidderUpdateListener.bidRetryListener
                        .retryScope
                        .bidPlacementListener
                        .placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .post,
                businessmen,
                "posts")
                .z(altLastBidderUpdateListener.bidRetryListener
                        .retryScope
                        .bidPlacementListener
                        .placementScope
                        .bidSheetOnCompleteListener
                        .bidSubmitListener
                        .postId
                )
                ;
        HashMap<String, Object> updates = new HashMap<>();
        String bidPath = "bidderCnt";
        // A fresh random UUID per bid gives each bid its own shard document, so bids placed at the
        // same moment never write the same document.
        String counterShardId = UUID.randomUUID().toString();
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
        // Splitting on literal dots turns the path into nested map keys. "bidderCnt" has no dot,
        // so the loop runs once and yields {bidderCnt: +1}; a path such as "a.b" would yield {a:
        // {b: +1}}.
        String[] pathParts = bidPath.split("\\.");
        Map<String, Object> bottomLevelMap = null;
        for (int index = pathParts.length - 1; index >= 0; index--) {
            String fieldOrPrefix = pathParts[index];
            Map<String, Object> tmp = new HashMap<>();
            tmp.put(fieldOrPrefix, bottomLevelMap == null? delta: bottomLevelMap);
            bottomLevelMap = tmp;
        }
        // The shard is the UUID-named document in the post's _counter_shards_ subcollection.
        // Because the name is new on every call, the increment of 1 in bottomLevelMap is the only
        // change any one shard document receives from here.
        DocumentReference shardReference = postReference.c(
                "_counter_shards_"
        ).z(counterShardId);
        shardReference.k(bottomLevelMap, com.google.firebase.firestore.SetOptions.d);

        // Once the confirmation is up, the placement sheet is made cancellable again and
        // cancelled, the confirm button is re-enabled and the progress view is hidden.
        altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .dialog
                .setCancelable(true);
        altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .dialog
                .setCanceledOnTouchOutside(true);
        altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .dialog
                .cancel();
        altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .confirmButton
                .setEnabled(true);
        // This path hides placementScope.progressView, whereas AltLastBidderUpdateListener's
        // failure branch hides fragment.binding.progressView.
        altLastBidderUpdateListener.bidRetryListener
                .retryScope
                .bidPlacementListener
                .placementScope
                .progressView
                .setVisibility(View.GONE);
    }
}
