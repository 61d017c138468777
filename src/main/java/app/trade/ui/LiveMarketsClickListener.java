/*
 * Click handler for the live markets fab. The fragment's loading flag and the disabled fab block
 * re-entry while a click runs. It navigates to the commodity summary only from the live markets
 * destination. The bottom navigation is hidden, and the flag and fab restored, even when no
 * navigation happens.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class LiveMarketsClickListener implements View.OnClickListener {
    public final MarketsLiveFragment fragment;

    public LiveMarketsClickListener(MarketsLiveFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
      // A click that arrives while loading is set is dropped.
      if (fragment.loading) return;
      fragment.loading = true;
      fragment.binding.fab.setEnabled(false);
      // Only navigate while the live markets screen is the current destination
      if (fragment.navController != null
          && fragment.navController.f() != null
          && fragment.navController.f().F == R.id.marketsLiveFragment) {
        fragment.navController.m(new CommoditySummaryFragmentArgs());
      }
      fragment.bottomNav.setVisibility(View.GONE);
      fragment.loading = false;
      fragment.binding.fab.setEnabled(true);
    }
}
