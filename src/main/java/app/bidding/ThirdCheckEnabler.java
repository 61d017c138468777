/*
 * Enables newPostButton on a click only when spinnerSort, spinnerType and spinnerStatus are all
 * checked, and disables it otherwise.
 */
package app.bidding;

import android.view.View;

public final class ThirdCheckEnabler implements View.OnClickListener {

  public final BidResultListener listener;

  public ThirdCheckEnabler(BidResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // An unchecked spinnerSort disables the button without reading the other two toggles.
    if (!listener.owner.fragment.spinnerSort.isChecked()) {
      listener.owner.fragment.newPostButton.setEnabled(false);
    } else {
      listener.owner.fragment.newPostButton.setEnabled(
              listener.owner.fragment.spinnerType.isChecked()
                      && listener.owner.fragment.spinnerStatus.isChecked());
    }
  }
}
