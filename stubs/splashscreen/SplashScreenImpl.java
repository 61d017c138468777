// Stand-in for AndroidX Core SplashScreen's Impl (installSplashScreen below API 31). install() would switch the activity
// to its post-splash theme; the app's manifest theme is already its final theme, so there is nothing to switch.
package splashscreen;

import android.app.Activity;

public class SplashScreenImpl {
    public SplashScreenImpl(Activity activity) {
    }

    public void install() {
    }
}
