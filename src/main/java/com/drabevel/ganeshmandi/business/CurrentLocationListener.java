/*
 * Handles the result of a last-known-location request for BusinessIntroFragment. A usable location
 * is reverse geocoded and, when the country code is India ("IN") or unknown, is passed to
 * BusinessIntroFragment.lookUpLocation; other countries get a not-yet-available message. When
 * there is no location, it starts live location updates instead. That path links a LocationHelper,
 * a FallbackCallback pointing back to this listener, and a LocationResultCallback that finishes
 * the job on the first update.
 */
package com.drabevel.ganeshmandi.business;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.ButtonTextUtils;
import common.TextUtils2;

@SuppressWarnings({
        "NullableProblems",
        "deprecation",
        "DataFlowIssue"
})
public final class CurrentLocationListener implements OnCompleteListener<Location> {

    public final Context context;
    public final FusedLocationProviderClient locationClient;
    public final double distanceMeters;
    public final BusinessIntroFragment fragment;

    {
        // An instance initializer assigns the final search distance: 6000.0 × 18.0 = 108000.0,
        // which is passed unchanged to lookUpLocation.
        distanceMeters = 6000.0 * 18.0D;
    }

    /**
     * @param fragment {@link BusinessIntroFragment} instance
     * @param context context used to resolve the address
     * @param client client used to request location updates
     */
    public CurrentLocationListener(
            final BusinessIntroFragment fragment,
            final Context context,
            final FusedLocationProviderClient client
    ) {
        this.fragment = fragment;
        this.context = context;
        this.locationClient = client;
    }

    @Override
    public void onComplete(final Task<Location> task) {
        final int duration;
        final View view;
        final String message;

        // A failed task, a null location or a detached fragment all take the fallback path. A
        // detached fragment then returns at the context check without showing any message.
        if (!task.isSuccessful() || task.getResult() == null || fragment.getContext() == null) {
            boolean isAnyPermissionGranted = false;

            // request location updates when no last location is known
            final Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            final BusinessIntroFragment.LocationHelper locHelper = new BusinessIntroFragment.LocationHelper(context, locationClient);
            // FallbackCallback lets LocationResultCallback reach this listener, its client and its
            // fragment from the helper alone.
            locHelper.callback = new FallbackCallback(this);

            // Search for current location dynamically.
            final LocationRequest request = LocationRequest.create();
            request.setPriority(102);
            // Updates are requested every 2000 ms, and no faster than every 1000 ms.
            request.setInterval(2000L);
            request.setFastestInterval(1000L);
            locHelper.locationCallback = new LocationResultCallback(locHelper);

            // Both fine and coarse location must be granted, where 0 is
            // PackageManager.PERMISSION_GRANTED. Updates are then delivered on the main looper.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                    && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // We can get the location
                locationClient.requestLocationUpdates(request, locHelper.locationCallback, Looper.getMainLooper());
                isAnyPermissionGranted = true;
            }

            // Without permission no update will arrive, so the save button and progress bar are
            // restored here along with a short message.
            if (!isAnyPermissionGranted) {
                view = fragment.requireView();
                message = fragment.localizedContext.getResources().getString(R.string.unable_to_find_current_location);
                duration = Snackbar.LENGTH_SHORT;

                final Snackbar snackbar = Snackbar.make(view, message, duration);
                snackbar.setAnchorView(fragment.saveButton);
                snackbar.show();

                fragment.saveButton.setEnabled(true);
                fragment.progressBar.setVisibility(View.GONE);
            }

            return;
        }

        final Location loc = task.getResult();
        // Reverse geocoding uses the listener's own context rather than the fragment's; a null
        // address hides the progress bar and calls navigateToLanding.
        final Address address = com.drabevel.ganeshmandi.model.Location.getLocation(
                context,
                loc.getLatitude(), loc.getLongitude()
        );

        if (address == null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.navigateToLanding();
            return;
        }

        // A missing country code is treated like "IN" and goes on to the lookup.
        if (address.getCountryCode() == null || address.getCountryCode().equals("IN")) {
            BusinessIntroFragment.lookUpLocation(fragment, address, loc, distanceMeters, context);
            return;
        }

        // Show a snackbar message.
        view = fragment.requireView();
        // Other countries get "Hello <country name> !!!" followed by the localized not-available
        // text, and the save button is re-enabled.
        final StringBuilder greeting = TextUtils2.newBuilder("Hello ").append(address.getCountryName()).append(" !!!");
        message = ButtonTextUtils.appendLocalizedString(
                fragment.localizedContext,
                R.string.soon_be_available_in_your_country,
                greeting
        );
        duration = Snackbar.LENGTH_LONG;

        final Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.setAnchorView(fragment.saveButton);
        snackbar.show();

        fragment.saveButton.setEnabled(true);
        fragment.progressBar.setVisibility(View.GONE);
    }

    // Links requested location updates back to the listener that requested them.
    static final class FallbackCallback implements BusinessIntroFragment.LocationHelper.Callback {

        /**
         * LocationResultCallback reads owner back through the helper's callback field.
         */
        final CurrentLocationListener owner;

        FallbackCallback(final CurrentLocationListener owner) {
            this.owner = owner;
        }
    }
}
