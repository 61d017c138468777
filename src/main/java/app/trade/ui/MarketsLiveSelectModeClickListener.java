/*
 * Switches the live markets display preference from 41 to 42, reloads trades for 42 and closes the
 * bottom sheet. This happens only when the radio button is checked and 41 is current; any other
 * click does nothing.
 */
package app.trade.ui;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class MarketsLiveSelectModeClickListener implements View.OnClickListener {
    public final MarketsLiveFragment fragment;
    public final RadioButton button;

    public MarketsLiveSelectModeClickListener(MarketsLiveFragment fragment, RadioButton button) {
      this.fragment = fragment;
      this.button = button;
    }

    @Override
    public final void onClick(View v) {
      // Requiring 41 to be current stops a repeated click from reloading the same mode.
      if (button.isChecked() && fragment.displayPreference == 41) {
        button.setChecked(true);
        fragment.displayPreference = 42;
        MarketsLiveFragment.loadTrades(
            fragment, 42);
        fragment.bottomSheet.dismiss();
      }
    }
}
