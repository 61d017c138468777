package app.bidding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class BidConfirmEnableListener implements View.OnClickListener {
    public final p7.b_2 primaryCheckBox;
    public final MaterialButton button;
    public final p7.b_2 firstCheckBox;
    public final p7.b_2 secondCheckBox;

    public BidConfirmEnableListener(
            p7.b_2 primaryCheckBox,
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
        this.button.setEnabled(primaryCheckBox.isChecked()
                ? this.firstCheckBox.isChecked() && this.secondCheckBox.isChecked()
                : primaryCheckBox.isChecked()
        );
    }
}
