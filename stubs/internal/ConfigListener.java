// Stand-in for the ads SDK's internal configuration listener.
package internal;

import android.content.Context;

public interface ConfigListener {
    void onConfigured(boolean enabled, Context context, AdConfig config);
}
