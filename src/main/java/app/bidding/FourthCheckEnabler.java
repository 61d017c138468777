/*
 * Enables newPostButton on a click only when qualityCheckBox, spinnerCommodity and spinnerRange
 * are all checked. The button is shared with the other enablers, so whichever runs last decides
 * its state.
 */
package app.bidding;

import android.view.View;

public final class FourthCheckEnabler implements View.OnClickListener {

  public final BidResultListener listener;

  public FourthCheckEnabler(BidResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // An unchecked qualityCheckBox disables the button without reading the other two.
    if (!listener.owner.fragment.qualityCheckBox.isChecked()) {
      listener.owner.fragment.newPostButton.setEnabled(false);
    } else {
      listener.owner.fragment.newPostButton.setEnabled(
              listener.owner.fragment.spinnerCommodity.isChecked()
                      && listener.owner.fragment.spinnerRange.isChecked());
    }
  }
}
