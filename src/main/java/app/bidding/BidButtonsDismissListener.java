/*
 * Runs the same reset as BidButtonsCancelListener when the dialog is dismissed rather than
 * cancelled. It clears the fragment's busy flag and enables all four bid buttons, so either way of
 * closing the dialog unblocks the actions.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.button.MaterialButton;

public final class BidButtonsDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Only its fragment is read, to reach the busy flag shared with the other bid listeners.
     */
    public final MyBidsActionListener holder;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The flag is cleared first, then the buttons come back in order.
        this.holder.fragment.busy = false;
        this.firstButton.setEnabled(true);
        this.secondButton.setEnabled(true);
        this.thirdButton.setEnabled(true);
        this.fourthButton.setEnabled(true);
    }

    public BidButtonsDismissListener(MyBidsActionListener holder, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton) {
        super();
        this.holder = holder;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
}
