/*
 * When a dialog is cancelled, this re-enables the two held buttons and clears the bid list
 * fragment's navigating flag, so a later tap can start another action.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.button.MaterialButton;

public final class ButtonsReenableOnCancelListener implements DialogInterface.OnCancelListener {

    public final MaterialButton buttonFirst, buttonSecond;
    public final MyPostsBidListener holder;

    /**
     * Calling setEnabled(true) twice changes nothing, so the same button can be passed for both.
     */
    public ButtonsReenableOnCancelListener(MyPostsBidListener holder, MaterialButton buttonFirst, MaterialButton buttonSecond) {
        this.holder = holder;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        buttonFirst.setEnabled(true);
        buttonSecond.setEnabled(true);
        holder.fragment.navigating = false;
    }

}
