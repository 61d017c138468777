/*
 * Dialog button handler that opens the system location source settings screen from the given
 * fragment; which button was pressed is not checked.
 */
package com.drabevel.ganeshmandi.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final businessManLocationSearchFragment fragment;

    public LocationSettingsClickListener(businessManLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(intent);
    }
}
