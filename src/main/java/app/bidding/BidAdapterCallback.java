/*
 * Handles the callbacks from the bids list inside a post's bottom sheet, using the sheet's views
 * and its owning fragment passed in at construction. Picking a bid opens that bidder's details and
 * closes the sheet. A count update fills the label and shows the list, and an empty list hides it.
 * Every path hides the fragment's progress overlay and the sheet's progress bar.
 */
package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class BidAdapterCallback implements PostBidAdapter.BidActionListener {
    public final AllSpecificGoodsFragment fragment;
    public final RecyclerView bidList;
    public final MaterialTextView bidsLabel;
    public final Post post;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final BottomSheetDialog dialog;

    public BidAdapterCallback(AllSpecificGoodsFragment fragment, RecyclerView bidList, MaterialTextView bidsLabel,
                       Post post, MaterialButton submitButton, ProgressBar progressBar, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.bidList = bidList;
        this.bidsLabel = bidsLabel;
        this.post = post;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public final void onBidSelected(PostBid bid) {
        // The details screen gets a profile built only from the name, phone and photo stored on
        // the bid, with no separate profile read.
        BusinessMan businessman = new BusinessMan();
        businessman.setName(bid.getBidderName());
        businessman.setPhone(bid.getBidderMobile());
        businessman.setPhotoUrl(bid.getBidderPhotoUrl());

        // Navigation is started before the sheet is dismissed; the bidder's mobile is passed again
        // as a separate argument and the last argument is null.
        AllSpecificGoodsFragment.navigateToDetails(fragment, businessman, bid.getBidderMobile(), null);
        dialog.dismiss();
    }

    @Override
    public final void onItemCountChanged(int count) {
        fragment.binding.progressOverlay.setVisibility(View.GONE);
        // The builder holds the localized "bids" text, " (" and the count, and is handed with the
        // closing ") " and the label to a_2.h.
        android.support.v4.media.a_2.h(new StringBuilder().append(fragment.context.getResources().getString(R.string.bids))
                .append(" (").append(count), ") ", bidsLabel);
        bidList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onEmpty() {
        bidList.setVisibility(View.GONE);
        // Same label building as in onItemCountChanged, with the count fixed at 0.
        android.support.v4.media.a_2.h(new StringBuilder().append(fragment.context.getResources().getString(R.string.bids))
                .append(" (").append(0), ") ", bidsLabel);
        fragment.binding.progressOverlay.setVisibility(View.GONE);

        // Only a user who is not the post's poster gets the submit button; for the poster it is
        // hidden and its text cleared.
        if (!fragment.session.getUserId().equals(post.getPosterId())) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
            submitButton.setText("");
        }

        progressBar.setVisibility(View.GONE);
    }
}
