/*
 * Gates a submit button on six checkboxes. Each click it receives re-reads the boxes: it enables
 * the button when the first box is checked, disables it when none are, and otherwise leaves it as
 * it was.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;
import android.widget.Button;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class SelectionGateClickListener implements View.OnClickListener {

    public final MaterialCheckBox option1;
    public final MaterialCheckBox option2;

    public final MaterialCheckBox option3;
    public final MaterialCheckBox option4;
    public final MaterialCheckBox option5;
    public final MaterialCheckBox option6;
    public final Button submitButton;

    public SelectionGateClickListener(final MaterialCheckBox option1, final MaterialCheckBox option2, final MaterialCheckBox option3, final MaterialCheckBox option4, final MaterialCheckBox option5, final MaterialCheckBox option6, final Button submitButton) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.submitButton = submitButton;
    }

    /**
     * Only the first box can enable the button. Check the third box, then the first, and the
     * button turns on; uncheck the first while the third stays checked and it remains on until
     * every box is clear.
     */
    @Override
    public void onClick(View v) {
        if (option1.isChecked()) {
            submitButton.setEnabled(true);
        } else if (option2.isChecked() || option3.isChecked() || option4.isChecked() || option5.isChecked() || option6.isChecked()) {
            // another option is still checked; leave the button as it is
        } else {
            submitButton.setEnabled(false);
        }
    }
}
