/*
 * Switches the live markets display preference from 42 to 41, reloads trades for 41 and closes the
 * bottom sheet. This happens only when the radio button is checked and 42 is current; any other
 * click does nothing.
 */
package app.trade.ui;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class MarketsLiveRevertModeClickListener implements View.OnClickListener {
    public final MarketsLiveFragment fragment;
    public final RadioButton button;

    public MarketsLiveRevertModeClickListener(MarketsLiveFragment fragment, RadioButton button) {
      this.fragment = fragment;
      this.button = button;
    }

    @Override
    public final void onClick(View v) {
      // Requiring 42 to be current stops a repeated click from reloading the same mode.
      if (button.isChecked() && fragment.displayPreference == 42) {
        button.setChecked(true);
        fragment.displayPreference = 41;
        MarketsLiveFragment.loadTrades(
            fragment, 41);
        fragment.bottomSheet.dismiss();
      }
    }
}
