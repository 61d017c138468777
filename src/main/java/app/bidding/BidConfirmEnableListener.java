/*
 * Keeps a button enabled only while three check boxes are all checked, re-evaluating on each click
 * it is registered for.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class BidConfirmEnableListener implements View.OnClickListener {
    public final com.google.android.material.checkbox.MaterialCheckBox primaryCheckBox;
    public final MaterialButton button;
    public final com.google.android.material.checkbox.MaterialCheckBox firstCheckBox;
    public final com.google.android.material.checkbox.MaterialCheckBox secondCheckBox;

    public BidConfirmEnableListener(
            com.google.android.material.checkbox.MaterialCheckBox primaryCheckBox,
            MaterialButton button,
            com.google.android.material.checkbox.MaterialCheckBox firstCheckBox,
            com.google.android.material.checkbox.MaterialCheckBox secondCheckBox
    ) {
        this.primaryCheckBox = primaryCheckBox;
        this.button = button;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public void onClick(View view) {
        // When primaryCheckBox is unchecked, the else branch yields its isChecked(), which is
        // false. When it is checked, both others must be checked too. Example: primary and first
        // checked, second not, gives false.
        this.button.setEnabled(primaryCheckBox.isChecked()
                ? this.firstCheckBox.isChecked() && this.secondCheckBox.isChecked()
                : primaryCheckBox.isChecked()
        );
    }
}
