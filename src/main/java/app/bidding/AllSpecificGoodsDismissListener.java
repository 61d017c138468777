/*
 * When a dialog closes, this returns the goods fragment to idle. It re-enables the action button,
 * clears the loading flag and hides the progress bar.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;

public final class AllSpecificGoodsDismissListener implements DialogInterface.OnDismissListener {

    public final AllSpecificGoodsFragment fragment;

    public AllSpecificGoodsDismissListener(AllSpecificGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.binding.actionButton.setEnabled(true);
        // The flag is cleared along with the button, so the fragment's loading state matches what
        // the user sees.
        fragment.isLoading = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

}
