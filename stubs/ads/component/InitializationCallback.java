// Stand-in for Google Mobile Ads' IInitializationCallback binder interface (the adapter statuses once initialised).
package ads.component;

import java.util.List;

public interface InitializationCallback {
    void onInitialized(List statuses);
}
