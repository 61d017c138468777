package app.bidding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Enables the button only when all three check boxes are checked.
 */
public final class BidTermsEnableListener implements View.OnClickListener {
    public final p7.b_2 primaryCheckBox;
    public final MaterialButton button;
    public final p7.b_2 firstCheckBox;
    public final p7.b_2 secondCheckBox;

    public BidTermsEnableListener(p7.b_2 primaryCheckBox,
                                  MaterialButton button,
                                  p7.b_2 firstCheckBox,
                                  p7.b_2 secondCheckBox
    ) {
        this.primaryCheckBox = primaryCheckBox;
        this.button = button;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(primaryCheckBox.isChecked()
                ? firstCheckBox.isChecked() && secondCheckBox.isChecked()
                : primaryCheckBox.isChecked()
        );
    }
}
