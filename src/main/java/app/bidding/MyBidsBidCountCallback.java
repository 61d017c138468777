/*
 * Keeps the header and list visibility of a bid list on the my-bids screen in step with its
 * adapter. The empty case and count changes both set the header to the localized bids label with
 * the count in parentheses. The list is hidden when empty and shown otherwise, and selecting a bid
 * does nothing here.
 */
package app.bidding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyBidsFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;

public final class MyBidsBidCountCallback implements PostBidAdapter.BidActionListener {
    public final MyBidsFragment fragment;
    public final MaterialTextView countView;
    public final RecyclerView recyclerView;

    public MyBidsBidCountCallback(MyBidsFragment fragment,
                           MaterialTextView countView,
                           RecyclerView recyclerView) {
        this.fragment = fragment;
        this.countView = countView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBidSelected(PostBid bid) {

    }

    @Override
    public void onEmpty() {
        // For count 0 this gives the label followed by " (0) ", trailing space included, the same
        // format onItemCountChanged builds.
        countView.setText(
                new StringBuilder()
                        .append(fragment.context.getResources()
                                .getString(R.string.bids))
                        .append(" (").append(0).append(") ")
                        .toString());
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemCountChanged(int count) {
        countView.setText(
                new StringBuilder()
                        .append(fragment.context.getResources()
                                .getString(R.string.bids))
                        .append(" (").append(count).append(") ")
                        .toString());
        // Made visible here so that a list hidden by an earlier onEmpty reappears once items
        // arrive.
        recyclerView.setVisibility(View.VISIBLE);
    }
}
