package app.bidding;

import android.content.DialogInterface;

/**
 * Has no state, so one instance can serve any dialog button.
 */
public final class DismissDialogListener3 implements
        DialogInterface.OnClickListener {

    // Nothing to do; pressing the button already closes the dialog.
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
