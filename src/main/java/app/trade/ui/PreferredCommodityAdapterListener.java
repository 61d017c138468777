/*
 * Reacts to events from the commodity list on the preferred-commodity screen. A long press opens a
 * yes/no confirmation before removal. The fragment's selectionInProgress flag keeps a second
 * dialog from opening, and PreferredGoodRemoveConfirmListener and PreferredRemoveNoListener clear
 * that flag again. The empty and non-empty callbacks switch between the list and the empty view
 * and hide the progress bar.
 */
package app.trade.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.trade.PreferredCommodityFragment;

public final class PreferredCommodityAdapterListener implements GoodAdapter.GoodActionListener {
    public final PreferredCommodityFragment fragment;

    public PreferredCommodityAdapterListener(PreferredCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.google.firebase.firestore.DocumentSnapshot goodsSnap) {
    }

    @Override
    public void onItemLongClick(com.google.firebase.firestore.DocumentSnapshot goodSnap, String goodsCd) {
        // A long press while a dialog is already pending is ignored. The flag stays true until a
        // dialog listener clears it.
        if (fragment.selectionInProgress) {
            return;
        }
        fragment.selectionInProgress = true;
        // Back navigation is blocked for as long as the dialog is pending, and it is re-enabled
        // together with clearing selectionInProgress.
        fragment.canNavigateBack = false;
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(
                        fragment.requireContext(), 0
                );
        builder.a.d =
                fragment.context.getResources().getString(R.string.confirm);
        builder.a.f =
                fragment.context.getResources().getString(R.string.confirm_remove_commodity_message);
        // PreferredGoodRemoveConfirmListener needs both the goods code and the snapshot, so both
        // are passed through here.
        builder.l(fragment.context.getResources().getString(R.string.yes),
                new PreferredGoodRemoveConfirmListener(this, goodsCd, goodSnap));
        builder.k(fragment.context.getResources().getString(R.string.no),
                new PreferredRemoveNoListener(this));
        // All three dialog listeners receive this object so they can reach the shared fragment
        // flags.
        builder.a.l = new PreferredCommodityCancelListener(this);
        final AlertDialog dialog = builder.j();
        /**
         * Set button colors.
         */
        TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Both button labels are recoloured black using the fragment's resources.
        positiveButton.setTextColor(fragment.getResources().getColor(R.color.black));
        negativeButton.setTextColor(fragment.getResources().getColor(R.color.black));
    }

    @Override
    public void onListEmpty() {
        // When binding is null the callback does nothing, so a list event that arrives without a
        // view binding cannot throw.
        if (fragment.binding == null) {
            return;
        }
        // The progress bar is hidden in both the empty and the non-empty state; only the list and
        // empty-view visibilities are swapped.
        fragment.binding.recyclerView.setVisibility(View.GONE);
        fragment.binding.emptyView.setVisibility(View.VISIBLE);
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onListNotEmpty() {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.emptyView.setVisibility(View.GONE);
        fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
