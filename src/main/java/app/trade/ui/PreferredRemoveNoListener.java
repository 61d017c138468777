/*
 * Handles the "no" button of the removal dialog. It touches nothing else; it only re-enables back
 * navigation and clears selectionInProgress, so a later long press can open a new dialog.
 */
package app.trade.ui;

import android.content.DialogInterface;

public final class PreferredRemoveNoListener implements DialogInterface.OnClickListener {
    public final PreferredCommodityAdapterListener callback;

    public PreferredRemoveNoListener(PreferredCommodityAdapterListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.fragment.canNavigateBack = true;
        callback.fragment.selectionInProgress = false;
    }
}
