/*
 * Intercepts the back key on the bid bottom sheet. When either the bid or the offer input holds
 * text, releasing back opens a confirmation alert instead of leaving the sheet. When both are
 * empty, the key is left to default handling.
 */
package app.bidding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

public final class BidBackPressListener implements DialogInterface.OnKeyListener {
    /**
     * Gives access to the fragment and its bidInput and offerInput; dialog is the bid sheet, which
     * is handed to the alert's negative button.
     */
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;
    public final BottomSheetDialog dialog;

    public BidBackPressListener(
            BidSheetOnCompleteListener bidSheetOnCompleteListener,
            BottomSheetDialog dialog
    ) {
        super();
        this.bidSheetOnCompleteListener = bidSheetOnCompleteListener;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        String bidInput = androidx.appcompat.widget.w0_2.j(bidSheetOnCompleteListener.bidSubmitListener.fragment.bidInput);
        String offerInput = androidx.appcompat.widget.w0_2.j(bidSheetOnCompleteListener.bidSubmitListener.fragment.offerInput);

        // Only ACTION_UP is matched, so one press opens one alert. With both strings empty, or for
        // any other key or action, the method returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && (!bidInput.isEmpty() || !offerInput.isEmpty())) {
            MarketPlacePostFragment fragment = bidSheetOnCompleteListener.bidSubmitListener.fragment;
            BottomSheetDialog currentDialog = dialog;
            Context context = fragment.getContext();
            com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context,
                R.style.MyAlertDialogStyle
            );
            String bidPostingCancellationText = fragment.localizedContext.getResources()
                .getString(R.string.bid_posting_cancellation_text);
            alertDialogBuilder.a.f = bidPostingCancellationText;
            alertDialogBuilder
                .l(fragment.localizedContext.getResources().getString(R.string.ok),
                    new DialogDismissClickListener()
                );
            // The "no" button receives the bid sheet, while the "ok" button's listener is built
            // without it.
            alertDialogBuilder
                .k(fragment.localizedContext.getResources().getString(R.string.no),
                    new DialogAndSheetDismissListener(currentDialog)
                );
            AlertDialog alertDialog = alertDialogBuilder.j();
            TextView positiveButton = alertDialog.r(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = alertDialog.r(DialogInterface.BUTTON_NEGATIVE);
            // Both button colours are set on the dialog returned by alertDialogBuilder.j(), since
            // the buttons are looked up from that dialog.
            positiveButton.setTextColor(fragment.getResources().getColor(R.color.black));
            negativeButton.setTextColor(fragment.getResources().getColor(R.color.black));
            // Returning true consumes the release so the sheet stays open behind the alert.
            return true;
        }
        return false;
    }
}
