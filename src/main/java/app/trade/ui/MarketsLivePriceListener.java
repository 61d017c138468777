/*
 * Keeps a MarketsLiveFragment reference so it can be passed to GoodsLivePriceAdapter as its
 * MarketsLiveHost; it declares no methods of its own.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.live.adapter.GoodsLivePriceAdapter;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class MarketsLivePriceListener implements GoodsLivePriceAdapter.MarketsLiveHost {
    public final MarketsLiveFragment fragment;

    public MarketsLivePriceListener(MarketsLiveFragment fragment) { this.fragment = fragment; }
}
