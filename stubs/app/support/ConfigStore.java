// Stand-in for Firebase Analytics' measurement configuration (overrides = per-app flag values sent by the server: none here).
package app.support;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    public final Overrides overrides = new Overrides();

    public static final class Overrides {
        public final Map<String, String> values = new HashMap<>();

        public String lookup(String appId, String flagName) {
            return values.get(appId + "/" + flagName);
        }
    }
}
