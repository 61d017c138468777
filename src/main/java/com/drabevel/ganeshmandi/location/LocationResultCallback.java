/*
 * Receives device location updates for the businessman location search and uses only the first
 * delivery: it stops updates, reverse-geocodes the first non-null fix into an Address and asks the
 * fragment to confirm it. When no usable fix arrives, it unlocks the search view and
 * current-location button, marks the fragment ready, hides the progress bar and shows an
 * unable-to-find snackbar. All fragment state is reached through the requester's listener.
 */
package com.drabevel.ganeshmandi.location;

import android.location.Address;
import android.location.Location;
import android.view.View;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class LocationResultCallback extends LocationCallback {

    /**
     * Its callback is the registration removed on the first result, and its listener leads back to
     * the fragment.
     */
    public final businessManLocationSearchFragment.LocationRequester owner;

    @Override
    public final void onLocationResult(LocationResult locationResult) {

            // The cast assumes the requester's listener is a ResultListener; any other type throws
            // ClassCastException before updates are stopped.
            businessManLocationSearchFragment.CurrentLocationTask.ResultListener locationUpdateListener = (businessManLocationSearchFragment.CurrentLocationTask.ResultListener) owner.listener;
            // Only one fix is needed, so updates stop as soon as a result arrives.
            locationUpdateListener.requester.client.removeLocationUpdates(owner.callback);
        if (locationResult != null) {
                // The first non-null entry wins, and the return skips the failure path below.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Address locationx = com.drabevel.ganeshmandi.model.Location.getLocation(locationUpdateListener.requester.fragment.getContext(), location.getLatitude(), location.getLongitude());
                        businessManLocationSearchFragment businessManLocationSearchFragment = locationUpdateListener.requester.fragment;
                        int i = businessManLocationSearchFragment.DEFAULT_INDEX;
                        businessManLocationSearchFragment.showLocationConfirmation(locationx);
                        return;
                    }
                }

                // Reached when the list is empty or holds only nulls.
                locationUpdateListener.requester.fragment.searchView.setEnabled(true);
                locationUpdateListener.requester.fragment.currentLocationButton.setEnabled(true);
                locationUpdateListener.requester.fragment.isReady = true;
                locationUpdateListener.requester.fragment.progressBar.setVisibility(View.GONE);
                // requireView throws if the fragment has lost its view by now, and the catch then
                // drops the snackbar.
                try {
                    Snackbar snackbar = Snackbar.make(locationUpdateListener.requester.fragment.requireView(), locationUpdateListener.requester.fragment.localizedContext.getResources().getString(R.string.unable_to_find_current_location), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } catch (Exception ignored) {
                }
            } else {

                // A null result gets the same recovery as one with no usable fix.
                locationUpdateListener.requester.fragment.searchView.setEnabled(true);
                locationUpdateListener.requester.fragment.currentLocationButton.setEnabled(true);
                locationUpdateListener.requester.fragment.isReady = true;
                locationUpdateListener.requester.fragment.progressBar.setVisibility(View.GONE);
                try {
                    Snackbar snackbar = Snackbar.make(locationUpdateListener.requester.fragment.requireView(), locationUpdateListener.requester.fragment.localizedContext.getResources().getString(R.string.unable_to_find_current_location), Snackbar.LENGTH_LONG);
                    snackbar.show();
                } catch (Exception ignored) {
                }
            }
        }

    public LocationResultCallback(businessManLocationSearchFragment.LocationRequester requester) {

        this.owner = requester;
    }
}
