/*
 * Empty click handler for the OK choice of the nandi-location alert.
 */
package com.drabevel.ganeshmandi.location;

import android.content.DialogInterface;

public final class OkNandiLocationClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
