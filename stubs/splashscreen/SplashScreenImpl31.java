// Stand-in for AndroidX Core SplashScreen's Impl31 (API 31 and up, the platform splash screen); install() as in SplashScreenImpl.
package splashscreen;

import android.app.Activity;

public class SplashScreenImpl31 extends SplashScreenImpl {
    public SplashScreenImpl31(Activity activity) {
        super(activity);
    }
}
