// Stand-in for the ads SDK's activity lifecycle callbacks (activity = the resumed one).
package ads.component;

import android.content.Context;

public final class ActivityCallbacks {
    public Context activity;
}
