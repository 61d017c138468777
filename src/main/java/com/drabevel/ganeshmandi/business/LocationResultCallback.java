/*
 * Finishes the live location fallback started by CurrentLocationListener. On the first update it
 * stops further updates, then tries the delivered locations in order until one reverse geocodes
 * while a user is signed in. That location goes to BusinessIntroFragment.lookUpLocation; if none
 * qualifies, the progress bar is hidden and the fragment calls navigateToLanding.
 */
package com.drabevel.ganeshmandi.business;

import android.location.Address;
import android.location.Location;
import android.view.View;

import com.google.android.gms.location.LocationResult;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.android.gms.location.LocationCallback;

@SuppressWarnings({
        "NullableProblems",
        "FieldCanBeLocal",
        "DataFlowIssue",
        "deprecation"
})
public final class LocationResultCallback extends LocationCallback {

    public final BusinessIntroFragment.LocationHelper holder;

    /**
     * @param holder {@link BusinessIntroFragment.LocationHelper} object
     */
    public LocationResultCallback(final BusinessIntroFragment.LocationHelper holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onLocationResult(final LocationResult result) {
        // The cast requires holder.callback to be a FallbackCallback, which
        // CurrentLocationListener sets before requesting updates.
        final CurrentLocationListener owner = ((CurrentLocationListener.FallbackCallback) holder.callback).owner;

        // Stop receiving further location updates.
        owner.locationClient.removeLocationUpdates(holder.locationCallback);

        if (result != null) {
            for (Location loc : result.y) {
                // Null entries are skipped. A location whose address is null, or any location
                // while no user is signed in, moves the loop on to the next one.
                if (loc == null) continue;

                final Address address = com.drabevel.ganeshmandi.model.Location.getLocation(
                        owner.fragment.getContext(),
                        loc.getLatitude(), loc.getLongitude()
                );
                if (address != null && FirebaseProvider.getAuth().currentUser != null) {
                    BusinessIntroFragment.lookUpLocation(owner.fragment, address, loc, owner.distanceMeters, owner.context);
                    return;
                }
            }
        }

        owner.fragment.progressBar.setVisibility(View.GONE);
        owner.fragment.navigateToLanding();
    }
}
