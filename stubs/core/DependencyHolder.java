// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent; HOLDER_SOURCE is its static provider.
package core;

import ads.component.InstanceHolder;
import ads.component.InstanceProvider;

public final class DependencyHolder {
    public static final InstanceProvider HOLDER_SOURCE = InstanceHolder.ofNullable(null);
}
