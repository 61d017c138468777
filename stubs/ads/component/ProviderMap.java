// Stand-in for Dagger's MapProviderFactory in Google Mobile Ads: provides its map of key to provider.
package ads.component;

import java.util.Collections;
import java.util.Map;

public final class ProviderMap implements InstanceProvider {
    public static final int MARKER = 0;

    private final Map contributingMap;

    public ProviderMap(Map contributingMap) {
        this.contributingMap = Collections.unmodifiableMap(contributingMap);
    }

    @Override
    public Object get() {
        return contributingMap;
    }
}
