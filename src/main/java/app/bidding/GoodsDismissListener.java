/*
 * Runs the same reset as GoodsCancelListener, but on dismissal: button enabled, isLoading false
 * and loading view gone. Either way of closing the dialog leaves the fragment ready for another
 * request.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;

public final class GoodsDismissListener implements DialogInterface.OnDismissListener {
    public final GoodsAsPerCategoryFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.binding.button.setEnabled(true);
        this.fragment.isLoading = false;
        this.fragment.binding.loadingView.setVisibility(View.GONE);
    }

    public GoodsDismissListener(GoodsAsPerCategoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
