/*
 * Reacts to adapter events for one post's bid list shown in a bottom sheet on the
 * goods-by-category screen. Choosing a bid builds a BusinessMan from the bidder's details,
 * navigates to it and closes the sheet. Count changes and the empty case both set the header to
 * the localized bids label with the count in parentheses, and both hide the fragment's and the
 * sheet's progress bars. Only the empty case also hides the list and decides whether the bid
 * button shows.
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
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class GoodsBidAdapterCallback implements PostBidAdapter.BidActionListener {
    public final GoodsAsPerCategoryFragment fragment;
    public final RecyclerView recyclerView;
    public final MaterialTextView countView;
    public final Post post;
    public final MaterialButton button;
    public final ProgressBar progressBar;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public GoodsBidAdapterCallback(GoodsAsPerCategoryFragment fragment,
                                   RecyclerView recyclerView,
                                   MaterialTextView countView,
                                   Post post,
                                   MaterialButton button,
                                   ProgressBar progressBar,
                                   com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.post = post;
        this.button = button;
        this.progressBar = progressBar;
        this.sheet = sheet;
    }

    @Override
    public void onBidSelected(PostBid bid) {
        // Only name, phone and photo are copied from the bid, and the bidder's mobile is also
        // passed on its own as the second navigation argument.
        BusinessMan businessman = new BusinessMan();
        businessman.setName(bid.getBidderName());
        businessman.setPhone(bid.getBidderMobile());
        businessman.setPhotoUrl(bid.getBidderPhotoUrl());
        GoodsAsPerCategoryFragment
                .navigateToBusinessman(fragment, businessman, bid.getBidderMobile(), null);
        // The sheet is dismissed only after navigation has been requested.
        sheet.dismiss();
    }

    @Override
    public void onEmpty() {
        recyclerView.setVisibility(View.GONE);
        // For a label L this gives "L (0) ", trailing space included, which is the same format
        // onItemCountChanged builds for other counts.
        countView.setText(
                new StringBuilder()
                        .append(fragment.localizedContext.getResources()
                                .getString(R.string.bids))
                        .append(" (").append(0).append(") ")
                        .toString());
        fragment.binding.progressBar.setVisibility(View.GONE);
        // currentUser.P0() must not return null here, since equals is called on its result. When
        // it differs from the post's poster id the button is shown; when they match the button is
        // hidden and its text cleared.
        if (!fragment.currentUser.P0().equals(post.getPosterId())) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
            button.setText("");
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemCountChanged(int count) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        countView.setText(
                new StringBuilder()
                        .append(fragment.localizedContext.getResources()
                                .getString(R.string.bids))
                        .append(" (").append(count).append(") ")
                        .toString());
        // The button is not touched here, so whatever visibility onEmpty set earlier stays in
        // place.
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }
}
