/*
 * Dialog click handler that opens the system location-source settings screen through the given
 * fragment. It ignores the dialog and the pressed button, so every button it is attached to does
 * the same.
 */
package app.businesscard;

import android.content.DialogInterface;
import android.content.Intent;

import com.drabevel.ganeshmandi.business.BusinessIntroFragment;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final BusinessIntroFragment fragment;

    public LocationSettingsClickListener(BusinessIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
