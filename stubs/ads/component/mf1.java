// Stand-in for the ads SDK's preload cache under R8's name mf1 (a = entries by key, c = its statistics, b = trim).
package ads.component;

import java.util.HashMap;
import java.util.Map;

public final class mf1 {
    public final Map<tf1, kf1> a = new HashMap<>();
    public final dg1 c = new dg1();

    // Drops the entries that have no ad left.
    public void b() {
        a.values().removeIf(entry -> entry.a.isEmpty());
    }
}
