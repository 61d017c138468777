/*
 * Opens a bottom sheet from one of my post rows that lists up to 54 of the post's bids live,
 * through a FirebaseUI adapter that listens only while the sheet exists. The fragment's processing
 * flag stops a second sheet: this click sets it, and the sheet's cancel and dismiss listeners
 * clear it through the MyPostsBidListener held by the row adapter. PostBidListener gets the list,
 * the count view, the progress bar and the sheet.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.ClearFlagOnCancelListener;
import app.bidding.ClearFlagOnDismissListener;
import app.bidding.MyPostsBidListener;
import app.bidding.PostBidListener;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;

/**
 * The bids button of one of my posts: a sheet with the post's bids (best price first: highest on a supply post, lowest
 * on a demand post); choosing a bidder opens the contact-trader screen (PostBidListener).
 */
public final class ShowBidsClickListener implements View.OnClickListener {

    /**
     * The row this click belongs to. Its adapter supplies the fragment, the language code and the
     * header texts.
     */
    public final MyPostsAdapter.PostViewHolder holder;
    /**
     * Read for its post type, which sets the order of the bids.
     */
    public final Post post;
    public final String postId;

    public ShowBidsClickListener(MyPostsAdapter.PostViewHolder holder, Post post, String postId) {
        this.holder = holder;
        this.post = post;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        // Requires the row adapter's bindingHolder to be a MyPostsBidListener; any other type
        // makes this cast throw.
        final MyPostsBidListener listener = (MyPostsBidListener) holder.getAdapter().bindingHolder;
        final MyPostsFragment fragment = listener.fragment;
        // While any sheet is open or loading, further taps return here without building a second
        // sheet or query.
        if (fragment.processing) {
            return;
        }
        fragment.processing = true;
        final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_all_bid);
        final MaterialTextView goodsName = sheet.findViewById(R.id.textView_goods_name);
        final MaterialTextView goodsLocation = sheet.findViewById(R.id.textView_goods_location);
        final MaterialTextView offer = sheet.findViewById(R.id.textView_poster_base_price);
        final MaterialTextView bidCount = sheet.findViewById(R.id.textView_no_of_bids);
        final ProgressBar progressBar = sheet.findViewById(R.id.progressBar_all_bids);
        final RecyclerView bidList = sheet.findViewById(R.id.recycler_view_all_bids);
        // The header copies the texts already shown on the row rather than formatting the post
        // again.
        goodsName.setText(holder.goodsName.getText());
        goodsLocation.setText(holder.goodsLocation.getText());
        offer.setText(holder.demandSupplyBasePrice.getText());
        progressBar.setVisibility(View.VISIBLE);
        fragment.binding.b.setVisibility(View.VISIBLE);

        // Type 12 sorts bidderBidPrice ascending and every other type descending. Bids of 100, 120
        // and 90 show as 90, 100, 120 on type 12 and as 120, 100, 90 otherwise. Only the first 54
        // are read.
        final Query query = fragment.firestore.collection("businessmen").document(fragment.currentUser.getUid())
                .collection("posts").document(postId).collection("postBids")
                .orderBy("bidderBidPrice", post.getPostType() == 12 ? Query.Direction.ASCENDING : Query.Direction.DESCENDING)
                .limit(54L);
        // Each snapshot is mapped to PostBid by class; the row adapter's language code is passed
        // on.
        final PostBidAdapter adapter = new PostBidAdapter(
                new FirestoreRecyclerOptions<>(new FirestoreArray<>(query, new ClassSnapshotParser<>(PostBid.class))),
                holder.getAdapter().languageCode);
        adapter.listener = new PostBidListener(fragment, bidList, bidCount, progressBar, sheet);
        bidList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        bidList.setAdapter(adapter);
        // Both paths clear the flag. Only dismiss also stops the adapter, so its snapshot listener
        // does not outlive the sheet.
        sheet.setOnCancelListener(new ClearFlagOnCancelListener(listener));
        final ClearFlagOnDismissListener clearFlag = new ClearFlagOnDismissListener(listener);
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.stopListening();
                clearFlag.onDismiss(dialog);
            }
        });
        // Listening begins before the sheet is shown, so the query is already running when the
        // sheet appears.
        adapter.startListening();
        sheet.show();
    }
}
