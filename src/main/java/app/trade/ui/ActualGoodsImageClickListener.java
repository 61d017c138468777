/*
 * Holds a reference to the goods images fragment so this object can act as the adapter's images
 * host; it declares no methods of its own.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;
import com.drabevel.ganeshmandi.trade.adapter.ActualGoodsImageAdapter;

public final class ActualGoodsImageClickListener implements ActualGoodsImageAdapter.GoodsImagesHost {

    public final GoodsActualImagesFragment fragment;

    public ActualGoodsImageClickListener(final GoodsActualImagesFragment fr) {

        this.fragment = fr;
    }
}
