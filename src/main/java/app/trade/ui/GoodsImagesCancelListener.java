/*
 * Handles a cancelled image pick. It logs the string it receives and sets the fragment's
 * navigationEnabled back to true so navigation works again.
 */
package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;

import album.Action;

/**
 * Callback to handle cancel action in image picker.
 */
public final class GoodsImagesCancelListener implements Action<String> {
    public final GoodsActualImagesFragment fragment;

    public GoodsImagesCancelListener(GoodsActualImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String r) {
        Log.d("GoodsActualImagesFragments", "onAction: onCancel "+ r);
        fragment.navigationEnabled = true;
    }
}
