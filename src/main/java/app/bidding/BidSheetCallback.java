/*
 * Receives the bid adapter's callbacks for one post and keeps the bottom sheet's title, bid list,
 * progress bar and action button in step with the number of bids. The constructor only stores what
 * it is given. Each count callback hides the progress bar, sets the title count and shows or hides
 * the list. Choosing a bid leaves the sheet for the bidder's profile.
 */
package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class BidSheetCallback implements PostBidAdapter.BidActionListener {

    public final MarketPlacePostFragment fragment;
    public final RecyclerView bidList ;
    public final MaterialTextView titleView;
    public final Post post;
    public final MaterialButton actionButton;
    public  final ProgressBar progressBar;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public BidSheetCallback(MarketPlacePostFragment fragment, RecyclerView bidList, MaterialTextView titleView, Post post, MaterialButton actionButton, ProgressBar progressBar, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.bidList = bidList;
        this.titleView = titleView;
        this.post = post;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.bottomSheet= bottomSheet;
    }

    @Override
    public void onEmpty() {
        bidList.setVisibility(View.GONE);
        // Produces the localized bids label, a space, then "(0) " with a trailing space.
        titleView.setText(fragment.localizedContext.getResources().getString(R.string.bids) + " " + "(0" + ") ");
        fragment.binding.emptyBidsView.setVisibility(View.GONE);
        // The action button is shown only when the value from currentUser.P0() differs from the
        // post's poster id; otherwise it is hidden and its text cleared.
        if (!fragment.currentUser.P0().equals(post.getPosterId())) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
            actionButton.setText("");
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override public void onItemCountChanged(int count) {
        fragment.binding.emptyBidsView.setVisibility(View.GONE);
        // With count 3 the title reads the bids label followed by " (3) ".
        titleView.setText(fragment.localizedContext.getResources().getString(R.string.bids) + " " + "(" + count + ") ");
        bidList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    @Override public void onBidSelected(PostBid bid) {
        BusinessMan businessMan = new BusinessMan();
        businessMan.setName(bid.getBidderName());
        businessMan.setPhone(bid.getBidderMobile());
        businessMan.setPhotoUrl(bid.getBidderPhotoUrl());
        // The BusinessMan is filled only from the bid's bidder name, mobile and photo, and the
        // mobile is passed again on its own; the sheet is dismissed after navigation is requested.
        fragment.navigateToBusinessman(businessMan, bid.getBidderMobile(), null);
        bottomSheet.dismiss();
    }
}
