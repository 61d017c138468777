/*
 * Undoes the loading state of GoodsAsPerCategoryFragment when its dialog is cancelled. It
 * re-enables the button, clears isLoading and hides the loading view, so a new request can start.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;

public final class GoodsCancelListener implements DialogInterface.OnCancelListener {
    public final GoodsAsPerCategoryFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.fragment.binding.button.setEnabled(true);
        this.fragment.isLoading = false;
        this.fragment.binding.loadingView.setVisibility(View.GONE);
    }

    public GoodsCancelListener(GoodsAsPerCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
