/*
 * Implements BuyerAdapter.BuyersHost while holding the NorsaTraV2Fragment it was built with, and
 * declares no methods of its own.
 */
package app.norsatra;

import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;
import com.drabevel.ganeshmandi.trade.adapter.BuyerAdapter;

public final class BuyerItemListener implements BuyerAdapter.BuyersHost {
    public final NorsaTraV2Fragment fragment;

    public BuyerItemListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
