/*
 * Enables newPostButton on a click only when spinnerType, spinnerStatus and spinnerSort are all
 * checked, and disables it otherwise.
 */
package app.bidding;

import android.view.View;

public final class FirstCheckEnabler implements View.OnClickListener {

  public final BidResultListener listener;

  public FirstCheckEnabler(BidResultListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // An unchecked spinnerType disables the button without reading the other two toggles.
    if (!listener.owner.fragment.spinnerType.isChecked()) {
      listener.owner.fragment.newPostButton.setEnabled(false);
    } else {
      listener.owner.fragment.newPostButton.setEnabled(
              listener.owner.fragment.spinnerStatus.isChecked()
                      && listener.owner.fragment.spinnerSort.isChecked()
      );
    }
  }
}
