/*
 * Opens the location search from the live markets screen, using the fragment's loading flag to
 * ignore taps while another load or navigation is under way.
 */
package app.trade.ui;

import android.os.Bundle;
import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class LiveSearchClickListener implements View.OnClickListener {
    public final MarketsLiveFragment fragment;

    @Override
    public final void onClick(View view) {
        MarketsLiveFragment marketsLiveFragment = this.fragment;
        if (!marketsLiveFragment.loading) {
            marketsLiveFragment.loading = true;
            marketsLiveFragment.binding.toolbarSpotMarket.setEnabled(false);
            MarketsLiveFragment marketsLiveFragment2 = this.fragment;
            androidx.navigation.NavController navController = marketsLiveFragment2.navController;
            // Navigation runs only while the controller reports marketsLiveFragment; otherwise the
            // click just hides the bottom bar.
            if (navController != null && navController.f() != null && marketsLiveFragment2.navController.f().F == R.id.marketsLiveFragment) {
                marketsLiveFragment2.navController.k(R.id.action_marketsLiveFragment_to_businessManLocationSearch, new Bundle(), null);
            }
            // These steps run whether or not navigation happened, all in the same call. The
            // toolbar is therefore enabled again and loading cleared before the next tap can be
            // handled.
            marketsLiveFragment2.bottomNav.setVisibility(View.GONE);
            marketsLiveFragment2.binding.toolbarSpotMarket.setEnabled(true);
            marketsLiveFragment2.loading = false;
        }
    }

    public LiveSearchClickListener(MarketsLiveFragment marketsLiveFragment) {
        this.fragment = marketsLiveFragment;
    }
}
