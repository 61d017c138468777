/*
 * Restores a fragment's idle state when a dialog is cancelled by re-enabling its action button,
 * clearing its loading flag and hiding its progress bar.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;

public final class SpecificGoodsCancelListener implements DialogInterface.OnCancelListener {
    public final AllSpecificGoodsFragment fragment;

    public SpecificGoodsCancelListener(AllSpecificGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The binding is read at cancel time, so it must still be non-null when the dialog is
        // cancelled.
        fragment.binding.actionButton.setEnabled(true);
        fragment.isLoading = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
