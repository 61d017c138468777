/*
 * Handles the confirm dialog's save choice by passing the fragment and the tapped
 * BusinessManLocation to businessManLocationSearchFragment.queryNearbyTradeLocations; the tapped
 * reference is not used here.
 */
package com.drabevel.ganeshmandi.location;

import android.content.DialogInterface;

public final class SaveCurrentLocationClickListener implements DialogInterface.OnClickListener {
    public final CurrentLocationCheckListener state;

    public SaveCurrentLocationClickListener(CurrentLocationCheckListener state) {
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        businessManLocationSearchFragment.queryNearbyTradeLocations(state.owner.fragment, state.location);
    }
}
