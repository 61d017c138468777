/*
 * Reacts to PostBidAdapter events for a bids list shown in a bottom sheet, using the fragment,
 * views and post handed in at construction. A count change and the empty case both hide the
 * fragment's progressView and the sheet's progressBar, and refresh bidsTitle through a_2.h. They
 * differ in what they reveal: recyclerView for a count, submitButton for the empty case. Choosing
 * a bid calls navigateToBusinessMan for the bidder and then dismisses the sheet.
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
import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class BidAdapterListener implements PostBidAdapter.BidActionListener {
    public final PostFragment fragment;
    public final RecyclerView recyclerView;
    public final MaterialTextView bidsTitle;
    public final Post post;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final BottomSheetDialog bottomSheet;

    public BidAdapterListener(PostFragment fragment
            , RecyclerView recyclerView, MaterialTextView bidsTitle
            , Post post, MaterialButton submitButton, ProgressBar progressBar,
            BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.bidsTitle = bidsTitle;
        this.post = post;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onItemCountChanged(int count) {
        fragment.binding.progressView.setVisibility(View.GONE);
        // The builder holds the localized bids label, " (" and the count, so a count of 3 gives
        // label + " (3". It goes to a_2.h together with ") " and bidsTitle.
        android.support.v4.media.a_2.h(new StringBuilder().append(fragment.localizedContext.getResources().getString(R.string.bids))
                .append(" (").append(count), ") ", bidsTitle);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        recyclerView.setVisibility(View.GONE);
        // Same title build as onItemCountChanged, with the count fixed at 0.
        android.support.v4.media.a_2.h(new StringBuilder().append(fragment.localizedContext.getResources().getString(R.string.bids))
                .append(" (").append(0), ") ", bidsTitle);
        fragment.binding.progressView.setVisibility(View.GONE);
        // The submit button is offered only when fragment.currentUser.P0() differs from the post's
        // poster id. When they match, the button is hidden and its label emptied.
        if (!fragment.currentUser.P0().equals(post.getPosterId())) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
            submitButton.setText("");
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBidSelected(PostBid bid) {
        BusinessMan businessMan = new BusinessMan();
        businessMan.setName(bid.getBidderName());
        businessMan.setPhone(bid.getBidderMobile());
        businessMan.setPhotoUrl(bid.getBidderPhotoUrl());
        // The bidder mobile goes both into the BusinessMan and as a separate argument, with null
        // as the last one. The sheet is dismissed only after navigation has been requested.
        PostFragment.navigateToBusinessMan(fragment, businessMan, bid.getBidderMobile(), null);
        bottomSheet.dismiss();
    }
}
