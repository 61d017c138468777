package app.norsatra;

import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;
import com.drabevel.ganeshmandi.trade.adapter.SellerAdapter;

public final class SellerItemListener implements SellerAdapter.SellerListener {
    public final NorsaTraV2Fragment fragment;

    public SellerItemListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
