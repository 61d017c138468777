/*
 * When a dialog is dismissed, this re-enables the two held buttons and clears the bid list
 * fragment's navigating flag.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.button.MaterialButton;

public final class ButtonsReenableOnDismissListener implements DialogInterface.OnDismissListener {

    public final MaterialButton buttonFirst, buttonSecond;
    public final MyPostsBidListener holder;

    public ButtonsReenableOnDismissListener(MyPostsBidListener holder, MaterialButton buttonFirst, MaterialButton buttonSecond) {
        this.holder = holder;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A cancelled dialog is also dismissed, so this may run after the cancel counterpart;
        // repeating these steps changes nothing.
        buttonFirst.setEnabled(true);
        buttonSecond.setEnabled(true);
        holder.fragment.navigating = false;
    }

}
