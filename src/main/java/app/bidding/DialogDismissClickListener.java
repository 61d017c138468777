/*
 * Handles a dialog button click by closing the clicked dialog, whatever button index is passed.
 */
package app.bidding;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
