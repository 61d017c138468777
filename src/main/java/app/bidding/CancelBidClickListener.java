/*
 * Shows a confirmation dialog for withdrawing one bid on a post and then chains Firestore steps
 * from callbacks. First it deletes the bid document in the post's postBids subcollection. Only
 * when that succeeds does it write a -1 increment to a new counter shard of the post. Without
 * waiting for that write, it also reads at most one remaining bid and copies its bidder details
 * onto the post's last-bidder fields, or resets them when none is found. A failed delete stops the
 * chain and shows a snackbar. The bottom sheet that raised the click is cancelled as soon as the
 * dialog appears.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import common.ButtonTextUtils;
import common.TextUtils2;

/**
 * Handles a click on the cancel bid button: asks the user to confirm, then deletes the bid,
 * decrements the bidder counter and updates the post's last bidder fields.
 */
public final class CancelBidClickListener implements View.OnClickListener {

    /**
     * Gives access to the fragment, whose context, resources and Firestore instance every step
     * uses.
     */
    public final MyBidsActionListener holder;

    public final MaterialButton actionButton;

    public final Post post;

    /**
     * Used only to fill the confirmation message, together with bidUnit; it is never written to
     * Firestore.
     */
    public final String bidPrice;

    public final String bidUnit;

    /**
     * postId addresses the post document; bidId addresses the bid inside that post's postBids
     * subcollection.
     */
    public final String postId;

    public final String bidId;

    public final ConstraintLayout rootLayout;

    /**
     * The sheet that hosts the action button; it is cancelled once the confirmation dialog is
     * shown.
     */
    public final BottomSheetDialog bottomSheet;

    @Override
    public final void onClick(View it) {
        // Without a context no strings or dialog can be built, so the click is ignored and the
        // button remains enabled.
        if (holder.fragment.getContext() == null) {
            return;
        }
        // Disabling here keeps repeated taps from opening a second confirmation while this one is
        // pending.
        this.actionButton.setEnabled(false);
        String title = null;
        String message = null;
        // Post type 11 selects the buy-bid message and 12 the sell-bid message, each filled with
        // bidPrice and bidUnit. For any other type, title and message stay null.
        if (post.getPostType() == 11) {
            title = holder.fragment.context.getResources().getString(
                    R.string.confirm
            );
            message = holder.fragment.context.getResources().getString(
                    R.string.cancel_buy_bid_message, bidPrice, bidUnit
            );
        }else if (post.getPostType() == 12){
            title = holder.fragment.context.getResources().getString(
                    R.string.confirm
            );
            message = holder.fragment.context.getResources().getString(
                    R.string.cancel_sell_bid_message, bidPrice, bidUnit
            );
        }
        // Built on the fragment's context, which the check above guarantees is not null at this
        // point.
        MaterialAlertDialogBuilder dialog =
                new MaterialAlertDialogBuilder(holder.fragment.getContext(), 0);
        AlertController.AlertParams alertDialog = dialog.a;
        alertDialog.d = title;
        alertDialog.f = message;
        // Pressing OK starts the delete chain; nothing is written to Firestore before this button
        // is pressed.
        dialog.setPositiveButton(
                holder.fragment.context.getResources().getString(
                        R.string.ok
                ),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface,
                                              int which
                    ) {
                        CollectionReference businessmenRef =
                                holder.fragment.firestore.collection("businessmen");
                        // bidRef is the post document itself, not a bid; the bid lives in its
                        // postBids subcollection and the counter shards sit beside it.
                        DocumentReference bidRef = ButtonTextUtils.subCollection(
                                post, businessmenRef, "posts"
                        ).document(postId);
                        // Deleting first means the later query for a remaining bid can no longer
                        // return the one being withdrawn.
                        bidRef.collection("postBids").document(bidId).delete()
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public final void onComplete(Task<Void> it) {
                                // Everything below runs only after a successful delete; on failure
                                // only the snackbar in the else branch appears.
                                if (it.isSuccessful()) {
                                    DocumentReference bidCounterIncrementRef = bidRef;
                                    HashMap shards = new HashMap();
                                    FirebaseFirestore tempDb = bidCounterIncrementRef.b;
                                    // The random UUID names a fresh document in _counter_shards_.
                                    // The same value is used in the set call below, so each
                                    // cancellation writes its own shard document.
                                    String uuid = UUID.randomUUID().toString();
                                    CollectionReference shCollectionRef =
                                            bidCounterIncrementRef.collection("_counter_shards_");
                                    shards.put(bidCounterIncrementRef.i(), 0.0);
                                    shards.put(androidx.recyclerview.widget.m_2.c(uuid, 0, 1,
                                            androidx.appcompat.widget.w0_2.l(0.0, shards,
                                            androidx.recyclerview.widget.m_2.c(uuid, 0, 2,
                                            androidx.appcompat.widget.w0_2.l(0.0, shards,
                                            androidx.recyclerview.widget.m_2.c(uuid, 0, 3,
                                            androidx.appcompat.widget.w0_2.l(0.0, shards,
                                            androidx.recyclerview.widget.m_2.c(uuid, 0, 4,
                                            androidx.appcompat.widget.w0_2.l(0.0, shards,
                                            shCollectionRef.document(uuid).i(), "\t"), shCollectionRef),
                                            "\t\t"), shCollectionRef), "\t\t\t"), shCollectionRef),
                                            "\t\t\t\t"), shCollectionRef), 0.0);
                                    // A step of -1, so the bidder count drops by one for the
                                    // withdrawn bid.
                                    FieldValue.NumericIncrementFieldValue increment =
                                            new FieldValue.NumericIncrementFieldValue(-1.0);
                                    String[] segments = "bidderCnt".split("\\.");
                                    // Nest the increment under each segment of the dotted field path
                                    HashMap doc = null;
                                    // Walks the segments from last to first, so the innermost map
                                    // holds the increment. "bidderCnt" has one segment, so the
                                    // loop runs once and doc becomes {bidderCnt: increment}. A
                                    // path like a.b would instead give {a: {b: increment}}.
                                    int i = segments.length - 1;
                                    while (i >= 0) {
                                        String k = segments[i];
                                        HashMap map = new HashMap();
                                        if (doc == null) {
                                            map.put(k, increment);
                                        } else {
                                            map.put(k, doc);
                                        }
                                        i--;
                                        doc = map;
                                    }
                                    // This write is not awaited: the bid query below starts at
                                    // once, so the shard write and the last-bidder update can
                                    // finish in either order.
                                    bidCounterIncrementRef
                                            .collection("_counter_shards_")
                                            .document(uuid)
                                            .set(doc, SetOptions.d);

                                    // limit(1L) caps the read at a single bid document left under
                                    // the post; that document decides the post's last-bidder
                                    // summary.
                                    bidRef.collection("postBids").j("lastUpdateTimestamp", 2).limit(1L).g(1).addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public final void onComplete(Task<QuerySnapshot> task) {
                                            // If the query fails, nothing is written and the post
                                            // keeps whatever last-bidder fields it already had.
                                            if (!task.isSuccessful()) {
                                                return;
                                            }
                                            HashMap map = new HashMap();
                                            // A non-empty result copies the found bid's bidder
                                            // identity, price, quantity, lot size and timestamps
                                            // into the map; an empty result goes to the reset
                                            // branch.
                                            if (task.isSuccessful() && !task.getResult().isEmpty()) {
                                                PostBid bid = ((DocumentSnapshot) ((ArrayList) task.getResult().getDocuments()).get(0)).toObject(PostBid.class);
                                                if (bid != null) {
                                                    map.put("lastBidderId", bid.getBidderId());
                                                    map.put("lastBidderName", bid.getBidderName());
                                                    map.put("lastBidderPhotoUrl", bid.getBidderPhotoUrl());
                                                    map.put("lastBidderMobile", bid.getBidderMobile());
                                                    map.put("lastBidderBusinessName", bid.getBidderBusinessName());
                                                    map.put("lastBidderBidPrice", bid.getBidderBidPrice());
                                                    map.put("lastBidderBidUnit", bid.getBidderBidUnit());
                                                    map.put("lastBidderBidQuantity", bid.getBidderBidQuantity());
                                                    map.put("lastBidderBidQuantityUnit", bid.getBidderBidQuantityUnit());
                                                    map.put("lastBidderMinLotSize", bid.getBidderMinLotSize());
                                                    map.put("lastBidderBidTimestamp", bid.getTimestamp());
                                                    map.put("lastUpdateTimestamp", bid.getLastUpdateTimestamp());
                                                } else {
                                                    map.put("lastBidderId", null);
                                                    map.put("lastBidderName", null);
                                                    map.put("lastBidderPhotoUrl", null);
                                                    map.put("lastBidderMobile", null);
                                                    map.put("lastBidderBusinessName", null);
                                                    map.put("lastBidderBidPrice", 0);
                                                    map.put("lastBidderBidUnit", null);
                                                    map.put("lastBidderBidQuantity", 0);
                                                    map.put("lastBidderBidQuantityUnit", null);
                                                    map.put("lastBidderMinLotSize", 0);
                                                    map.put("lastBidderBidTimestamp", null);
                                                    // With no bidder left, lastUpdateTimestamp falls
                                                    // back to the post's own timestamp.
                                                    map.put("lastUpdateTimestamp", post.getTimestamp());
                                                }
                                            } else {
                                                // No bid remains: text fields become null, numeric
                                                // fields 0, and the timestamp comes from the post.
                                                map.put("lastBidderId", null);
                                                map.put("lastBidderName", null);
                                                map.put("lastBidderPhotoUrl", null);
                                                map.put("lastBidderMobile", null);
                                                map.put("lastBidderBusinessName", null);
                                                map.put("lastBidderBidPrice", 0);
                                                map.put("lastBidderBidUnit", null);
                                                map.put("lastBidderBidQuantity", 0);
                                                map.put("lastBidderBidQuantityUnit", null);
                                                map.put("lastBidderMinLotSize", 0);
                                                map.put("lastBidderBidTimestamp", null);
                                                map.put("lastUpdateTimestamp", post.getTimestamp());
                                            }
                                            // One write carries all twelve last-bidder keys, so
                                            // the post's summary changes as a whole rather than
                                            // field by field.
                                            bidRef.set(map, SetOptions.d);
                                        }
                                    }
                                    );

                                } else {
                                    // A failed delete leaves the counter and last-bidder fields
                                    // untouched and only shows the error snackbar on rootLayout's
                                    // root view.
                                    View view = rootLayout.getRootView();
                                    TextUtils2.showSnackbar(holder.fragment.context,
                                            R.string.something_is_wrong, view, -1
                                    );
                                }
                            }
                        });
                    }
                }
        );
        // Not now closes the dialog without any write.
        dialog.setNegativeButton(
                holder.fragment.context.getResources().getString(
                        R.string.not_now
                ),
                new NotNowListener()
        );
        // getButton returns the buttons only once the dialog has been shown, so the colours are
        // set after show().
        AlertDialog dial = dialog.show();
        TextView positiveButton = dial.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negativeButton = dial.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setTextColor(
                holder.fragment.getResources().getColor(R.color.black)
        );
        negativeButton.setTextColor(
                holder.fragment.getResources().getColor(R.color.black)
        );
        // The sheet is cancelled right after the dialog appears, before the user answers, so the
        // dialog outlives the sheet that opened it.
        this.bottomSheet.cancel();
    }

    public CancelBidClickListener(MyBidsActionListener holder, MaterialButton actionButton,
                                  Post post, String bidPrice, String bidUnit, String postId,
                                  String bidId, ConstraintLayout rootLayout,
                                  BottomSheetDialog bottomSheet
    ) {
        super();
        this.holder = holder;
        this.actionButton = actionButton;
        this.post = post;
        this.bidPrice = bidPrice;
        this.bidUnit = bidUnit;
        this.postId = postId;
        this.bidId = bidId;
        this.rootLayout = rootLayout;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Empty on purpose: the dialog closes itself after a button press, so Not now needs no work.
     */
    private static final class NotNowListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialogInterface,
                                  int which
        ) {
        }
    }
}
