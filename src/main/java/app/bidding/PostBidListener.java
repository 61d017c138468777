/*
 * Reacts to events from the bid list adapter for a post. Choosing a bid copies the bidder's name,
 * mobile and photo into a BusinessMan contact, navigates with it through
 * MyPostsFragment.navigateToPostDetail and closes the bottom sheet. Count updates and the empty
 * case both hide the progress bar and fragment.binding.b, and write the bid count after the
 * localized bids label.
 */
package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class PostBidListener implements PostBidAdapter.BidActionListener {

    public final MyPostsFragment fragment;
    public final RecyclerView bidList;
    public final MaterialTextView bidCountText;
    public final ProgressBar progressBar;

    public final BottomSheetDialog sheet;
    public PostBidListener(MyPostsFragment fragment,
                           RecyclerView bidList,
                           MaterialTextView bidCountText,
                           ProgressBar progressBar,
                           BottomSheetDialog sheet){
        this.fragment     = fragment;
        this.bidList      = bidList;
        this.bidCountText = bidCountText;
        this.progressBar  = progressBar;
        this.sheet        = sheet;
    }


    @Override
    public void onBidSelected(PostBid bid) {
        // Build minimal BusinessMan from bid bidder info
        com.drabevel.ganeshmandi.model.BusinessMan contact =
                new com.drabevel.ganeshmandi.model.BusinessMan();
        contact.setName(bid.getBidderName());
        contact.setPhone(bid.getBidderMobile());
        contact.setPhotoUrl(bid.getBidderPhotoUrl());

        // The bidder mobile travels both inside the contact and as a separate argument. The sheet
        // is dismissed only after navigation has been requested.
        MyPostsFragment.navigateToPostDetail(fragment, contact, bid.getBidderMobile());
        sheet.dismiss();
    }

    @Override
    public void onItemCountChanged(int size) {
        progressBar.setVisibility(View.GONE);
        fragment.binding.b.setVisibility(View.GONE);

        MaterialTextView bidCountText = this.bidCountText;
        String label = fragment.context.getResources().getString(R.string.bids);
        // With size 4, the text becomes the bids string followed by " (4) ", trailing space
        // included.
        String count = " ("  + size + ") ";
        bidCountText.setText(label + count);

        bidList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        // Unlike a count update, the empty case hides the list instead of showing it, and it
        // writes a count of 0 in the same format.
        bidList.setVisibility(View.GONE);

        MaterialTextView bidCountText = this.bidCountText;
        String label = fragment.context.getResources().getString(R.string.bids);
        String count = " ("  + 0 + ") ";
        bidCountText.setText(label + count);

        fragment.binding.b.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
