/*
 * Click handler with an empty body; the dialog button is handled with no further action.
 */
package app.bidding;

import android.content.DialogInterface;

public final class WhatsAppNotFoundListener implements DialogInterface.OnClickListener {
    public WhatsAppNotFoundListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* no-op */
    }
}
