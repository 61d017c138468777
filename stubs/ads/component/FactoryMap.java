// Stand-in for Dagger's MapFactory in Google Mobile Ads: a map of each key to its provider's value.
package ads.component;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FactoryMap implements InstanceProvider {
    private final Map<Object, Object> contributingMap;

    public FactoryMap(Map contributingMap) {
        this.contributingMap = contributingMap;
    }

    @Override
    public Object get() {
        Map<Object, Object> values = new LinkedHashMap<>();
        for (Map.Entry<Object, Object> entry : contributingMap.entrySet()) {
            values.put(entry.getKey(), ((InstanceProvider) entry.getValue()).get());
        }
        return values;
    }
}
