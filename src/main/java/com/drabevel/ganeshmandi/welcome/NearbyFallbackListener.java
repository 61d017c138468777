/*
 * Failure handler that ignores the exception and calls WelcomeFragment.fetchCurrentLocation with
 * its fixed 108000 m radius and the BusinessMan it was built with, the same call
 * BusinessManLocationListener makes when no stored location exists.
 */
package com.drabevel.ganeshmandi.welcome;

import com.drabevel.ganeshmandi.model.BusinessMan;

public final class NearbyFallbackListener implements com.google.android.gms.tasks.OnFailureListener {
    // Search radius in metres.
    public final double searchRadius = 108000.0;
    public final BusinessMan man;
    public final WelcomeFragment fragment;

    public NearbyFallbackListener(WelcomeFragment fragment, BusinessMan man) {
        this.fragment = fragment;
        this.man = man;
    }

    @Override
    public final void a(Exception e) {
        fragment.fetchCurrentLocation(searchRadius, man);
    }
}
