/*
 * Runs when the remove-commodity dialog is cancelled. It sets canNavigateBack and clears
 * selectionInProgress on the callback's fragment, the same two flags in the same direction.
 */
package app.trade.ui;

import android.content.DialogInterface;

/** The remove-commodity dialog cancelled: the screen is free again (as PreferredRemoveNoListener). */
public final class PreferredCommodityCancelListener implements DialogInterface.OnCancelListener {
    public final PreferredCommodityAdapterListener callback;

    public PreferredCommodityCancelListener(PreferredCommodityAdapterListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.fragment.canNavigateBack = true;
        callback.fragment.selectionInProgress = false;
    }
}
