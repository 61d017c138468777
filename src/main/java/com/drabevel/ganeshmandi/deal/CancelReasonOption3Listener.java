/*
 * Keeps the cancel sheet's confirm button in step with the reason checkboxes when checkbox 3 is
 * clicked. CancelDialogClickListener passes checkbox 3 as option1, followed by checkboxes 2, 1, 4,
 * 5 and 6.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CancelReasonOption3Listener implements View.OnClickListener {

    public final MaterialCheckBox option1, option2, option3, option4, option5, option6;
    public final Button confirmButton;

    public CancelReasonOption3Listener(MaterialCheckBox option1, MaterialCheckBox option2, MaterialCheckBox option3,
                                       MaterialCheckBox option4, MaterialCheckBox option5, MaterialCheckBox option6,
                                       Button confirmButton) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.confirmButton = confirmButton;
    }

    // The confirm button stays enabled while at least one reason is checked.
    @Override
    public final void onClick(View view) {
        // If the clicked box is now checked, the button is enabled at once. If it is unchecked but
        // another box is still ticked, the button is left as it was. Only when all six are
        // unchecked is it disabled. Example: boxes 3 and 5 are ticked and box 3 is unticked;
        // option5 is box 5, which is checked, so the method returns before the disable.
        if (option1.isChecked()) {
            confirmButton.setEnabled(true);
            return;
        }
        if (option2.isChecked()) {
            return;
        }
        if (option3.isChecked()) {
            return;
        }
        if (option4.isChecked()) {
            return;
        }
        if (option5.isChecked()) {
            return;
        }
        if (option6.isChecked()) {
            return;
        }
        confirmButton.setEnabled(false);
    }
}
