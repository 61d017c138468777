/*
 * Handles a failed task for businessManLocationSearchFragment by trying to show the
 * unable_to_reach_servers snackbar. It then sets isReady, hides the progress bar and re-enables
 * the search view and current-location button.
 */
package com.drabevel.ganeshmandi.location;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class ServersUnreachableListener implements OnFailureListener {
    public final businessManLocationSearchFragment fragment;

    public ServersUnreachableListener(businessManLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        // Exceptions here, such as requireView() on a fragment without a view, are swallowed so
        // that the reset still happens.
        try {
            Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.unable_to_reach_servers), Snackbar.LENGTH_LONG).o();
        } catch (Exception ignored) { }
        fragment.isReady = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.searchView.setEnabled(true);
        fragment.currentLocationButton.setEnabled(true);
    }
}
