// Stand-in for Dagger's MapProviderFactory.Builder in Google Mobile Ads.
package ads.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import util.MapSizing;

/**
 * Gathers key-provider pairs, null-checked and in insertion order, for a ProviderMap.
 */
public final class ProviderMapBuilder {
    private final Map<Object, InstanceProvider> map;

    public ProviderMapBuilder(int size) {
        map = new LinkedHashMap<>(MapSizing.capacity(size));
    }

    public ProviderMapBuilder put(Object key, InstanceProvider provider) {
        map.put(Objects.requireNonNull(key, "key"), Objects.requireNonNull(provider, "provider"));
        return this;
    }

    public ProviderMap build() {
        return new ProviderMap(map);
    }
}
