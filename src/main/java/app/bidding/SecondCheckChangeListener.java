/*
 * Keeps newPostButton enabled only while spinnerRange, qualityCheckBox and spinnerCommodity are
 * all checked, re-checking them on each click of the range control.
 */
package app.bidding;

import android.view.View;

public final class SecondCheckChangeListener implements View.OnClickListener {
    public final BidResultListener resultListener;

    public SecondCheckChangeListener(BidResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(View view) {
        // An unchecked range control disables the button at once. For example, range and commodity
        // checked with quality unchecked gives false, so the button stays disabled.
        if (!resultListener.checkListener.fragment.spinnerRange.isChecked()) {
            resultListener.checkListener.fragment.newPostButton.setEnabled(false);
        } else {
            resultListener.checkListener.fragment.newPostButton
                    .setEnabled(resultListener.checkListener.fragment.qualityCheckBox.isChecked() &&
                            resultListener.checkListener.fragment.spinnerCommodity.isChecked());
        }
    }
}
