/*
 * Answers SellerAdapter.SellerListener callbacks by switching the visibility of the fragment's
 * seller views.
 */
package app.norsatra;

import android.view.View;

import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;
import com.drabevel.ganeshmandi.trade.adapter.SellerAdapter;

public final class SellerItemListener implements SellerAdapter.SellerListener {
    public final NorsaTraV2Fragment fragment;

    public SellerItemListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyDataSet() {
        fragment.sellerRecycler.setVisibility(View.GONE);
        fragment.sellersContainer.setVisibility(View.GONE);
        fragment.sellersCountText.setVisibility(View.GONE);
    }

    @Override
    public void onDataSet() {
        fragment.sellersContainer.setVisibility(View.VISIBLE);
        fragment.sellerRecycler.setVisibility(View.VISIBLE);
    }
}
