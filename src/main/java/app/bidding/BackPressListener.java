/*
 * Decides whether a back press on the bid bottom sheet should ask for confirmation instead of
 * going through. On each key event it reads strings from the fragment's search and filter edit
 * texts, reaching the fragment through resultListener and checkListener. It consumes the event
 * only when the back key is released and at least one of those strings is non-empty. In that case
 * it shows a Material alert dialog whose two buttons get separate listeners, and only the negative
 * button's listener holds the sheet.
 */
package app.bidding;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.post.PostFragment;

public final class BackPressListener implements DialogInterface.OnKeyListener {
    public final BidResultListener resultListener;
    public final BottomSheetDialog sheet;

    public BackPressListener(BidResultListener resultListener, BottomSheetDialog sheet) {
        this.resultListener = resultListener;
        this.sheet = sheet;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both strings are read on every key event, before the key code is checked, so the
        // resultListener → checkListener → fragment chain and both edit texts must be non-null
        // whenever any key reaches the sheet.
        String searchKey = androidx.appcompat.widget.w0_2.j(resultListener.checkListener.fragment.searchEditText);
        String filterKey = androidx.appcompat.widget.w0_2.j(resultListener.checkListener.fragment.filterEditText);
        // Only the release is acted on, so one press opens one dialog, not two. With both strings
        // empty, false is returned and the dialog's own key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) &&
                (!searchKey.isEmpty() || !filterKey.isEmpty())) {
            PostFragment fragment = resultListener.checkListener.fragment;
            Context context = fragment.getContext();
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MyAlertDialogStyle);
            // Sets the dialog message directly on the builder's params
            builder.a.f = fragment.localizedContext.getResources()
                    .getString(R.string.bid_posting_cancellation_text);
            // The positive button gets DismissDialogListener2 and the negative one gets
            // DismissDialogListener with the sheet, so each answer goes to its own handler.
            builder.l(fragment.localizedContext.getResources().getString(R.string.ok), new DismissDialogListener2());
            builder.k(fragment.localizedContext.getResources().getString(R.string.no), new DismissDialogListener(sheet));
            AlertDialog dialog1 = builder.j();
            // The buttons are fetched from the AlertDialog returned by builder.j(), so their
            // colors can only be set after that call.
            TextView positiveTextView = dialog1.r(AlertDialog.BUTTON_POSITIVE);
            TextView negativeTextView = dialog1.r(AlertDialog.BUTTON_NEGATIVE);
            positiveTextView.setTextColor(fragment.getResources().getColor(R.color.black));
            negativeTextView.setTextColor(fragment.getResources().getColor(R.color.black));
            // Returning true consumes the event, so the dialog's default back handling does not
            // run for it.
            return true;
        }
        return false;
    }
}
