// Stand-in for an ads SDK component that is initialised with a context on the main thread.
package ads.component;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
