// Stand-in for the ads SDK's ad overlay (the delegate of its overlay activity): params.options are the overlay's options,
// navController is the overlay Activity.
package app.overlay;

import android.app.Activity;

import app.services.OverlayOptions;

public final class AdOverlay {
    public Activity navController;
    public Params params;

    public static final class Params {
        public OverlayOptions options;
    }
}
