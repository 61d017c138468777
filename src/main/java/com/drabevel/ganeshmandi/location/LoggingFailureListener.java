/*
 * Handles a failed task for businessManLocationSearchFragment. It logs the exception message at
 * debug level and tries to show the something_is_wrong snackbar. It then hides the progress bar,
 * sets isReady and re-enables the search view and current-location button.
 */
package com.drabevel.ganeshmandi.location;

import common.TextUtils2;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoggingFailureListener implements OnFailureListener {
    public final businessManLocationSearchFragment fragment;

    public LoggingFailureListener(businessManLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        Log.d("businessManLocationSearchFragment", TextUtils2.g("onFailure1: ").append(e.getMessage()).toString());
        try {
            // requireView() throws when the fragment has no view, so any exception here is
            // swallowed and the reset below still runs.
            Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
        } catch (Exception ignored) { }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isReady = true;
        fragment.searchView.setEnabled(true);
        fragment.currentLocationButton.setEnabled(true);
    }
}
