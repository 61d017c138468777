/*
 * Finishes the alt bid path once the lastBidder fields have been written to the post. It shows a
 * confirmation bottom sheet whose text depends on the post type. It then writes a new shard
 * document under the post's _counter_shards_ collection carrying a bidderCnt increment of 1. Last,
 * it cancels the bid dialog, re-enables newPostButton and hides the sheet listener's progress bar.
 * The task result is never read, so all of these steps run on both outcomes. Every object used is
 * reached through the listener chain stored in altUpdateListener.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import common.ButtonTextUtils;

public final class BidPostedAltListener implements OnCompleteListener<Void> {
    public final BidUpdateAltListener altUpdateListener;

    public BidPostedAltListener(BidUpdateAltListener altUpdateListener) {
        this.altUpdateListener = altUpdateListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // requireContext() throws if the fragment is no longer attached when the write completes.
        BottomSheetDialog sheet = new BottomSheetDialog(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_bid_posting_confirmation);
        MaterialTextView confirmationMessage = sheet.findViewById(R.id.materialTextView_bid_posting_details_message);
        MaterialButton okButton = sheet.findViewById(R.id.materialButton_bid_posting_confirmation);
        // Type 11 gets the buy text and type 12 the sell text. Any other type keeps whatever text
        // the layout itself sets.
        if (altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.post.getPostType() == 11) {
            confirmationMessage.setText(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.buy_bid_posted_sucessfully));
        } else if (altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.post.getPostType() == 12) {
            confirmationMessage.setText(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.sell_bid_posted_sucessfully));
        }
        okButton.setText(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.ok));
        // The OK button only closes this confirmation sheet; the bid dialog is canceled separately
        // further down.
        okButton.setOnClickListener(new DismissSheetAltClickListener(sheet));
        sheet.show();
        CollectionReference postRef = altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.firestore.a("businessmen");
        CollectionReference collectionRef = ButtonTextUtils.getCollectionFor(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.post, postRef, "posts");
        DocumentReference  postIdRef = collectionRef.z(altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.postId);
        Map<String, Object> updateParams = new HashMap<>();
        // A fresh random UUID names the shard document, so each call writes its increment into a
        // different document.
        String postCountDocId = UUID.randomUUID().toString();
        CollectionReference counterShardsRef = postIdRef.c("_counter_shards_");
        updateParams.put(postIdRef.i(), 0.0);
        updateParams.put(androidx.recyclerview.widget.m_2.c(postCountDocId, 0, 1,
                androidx.appcompat.widget.w0_2.l(0.0, updateParams,
                        androidx.recyclerview.widget.m_2.c(postCountDocId, 0, 2,
                                androidx.appcompat.widget.w0_2.l(0.0, updateParams,
                                        androidx.recyclerview.widget.m_2.c(postCountDocId, 0, 3,
                                                androidx.appcompat.widget.w0_2.l(0.0, updateParams,
                                                        androidx.recyclerview.widget.m_2.c(postCountDocId, 0, 4,
                                                                androidx.appcompat.widget.w0_2.l(0.0, updateParams,
                                                                        counterShardsRef.z(postCountDocId).i(), "\t"),
                                                                counterShardsRef), "\t\t"),
                                                counterShardsRef), "\t\t\t"),
                                counterShardsRef), "\t\t\t\t"),
                        counterShardsRef),
                0.0);
        // Builds the nested field map that increments the bidder count in a new shard document
        Map<String, Object> nested = null;
        FieldValue.NumericIncrementFieldValue increment = new FieldValue.NumericIncrementFieldValue(1.0);
        String field = "bidderCnt";
        // The field name is split on dots and wrapped from the innermost part outward. For
        // "bidderCnt" there is one part, so the result is {bidderCnt: increment}; a name like
        // "a.b" would give {a: {b: increment}}.
        String[] parts = field.split("\\.");
        for (int i = parts.length - 1; i >= 0; i--){
            String part = parts[i];
            Map<String, Object> level = new HashMap<>();
            if(nested == null) {
                level.put(part, increment);
            } else {
                level.put(part, nested);
            }
            nested = level;
        }
        DocumentReference postCountOwnerDocRef = postIdRef.c("_counter_shards_").z(postCountDocId);
        // The shard write uses SetOptions.d, and its result is not observed, so the UI steps below
        // run without waiting for it.
        postCountOwnerDocRef.k(nested, SetOptions.d);
        // Cancelable and cancel-on-outside-touch are set back to true before cancel(). This is the
        // same pair that the error paths in BidUpdateAltListener restore.
        altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.dialog.setCancelable(true);
        altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.dialog.setCanceledOnTouchOutside(true);
        altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.dialog.cancel();
        altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
        // Unlike BidPostedListener, this path hides the sheet listener's own progressBar, not the
        // fragment binding's.
        altUpdateListener.altResultListener.altProfileListener.profileListener.sheetListener.progressBar.setVisibility(View.GONE);
    }
}
