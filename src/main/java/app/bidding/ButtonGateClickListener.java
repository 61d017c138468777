/*
 * Keeps a button enabled only while all three of its check boxes are ticked, and re-evaluates them
 * whenever onClick fires.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ButtonGateClickListener implements View.OnClickListener {
    public final MaterialCheckBox firstCheck;
    public final MaterialButton button;
    public final MaterialCheckBox secondCheck;
    public final MaterialCheckBox thirdCheck;

    public ButtonGateClickListener(MaterialCheckBox firstCheck, MaterialButton button,
                                   MaterialCheckBox secondCheck, MaterialCheckBox thirdCheck) {
        this.firstCheck = firstCheck;
        this.button = button;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
    }

    @Override
    public final void onClick(View v) {
        // An unticked firstCheck forces disabled without reading the others; otherwise both
        // secondCheck and thirdCheck must be ticked. For example, ticked, ticked, unticked gives
        // disabled.
        button.setEnabled(!firstCheck.isChecked() ? false :
                secondCheck.isChecked() && thirdCheck.isChecked());
    }
}
