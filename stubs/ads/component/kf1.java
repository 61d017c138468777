// Stand-in for the ads SDK's preload cache entry under R8's name kf1 (a = its ads, d = its statistics, b = drop expired ads).
package ads.component;

import java.util.ArrayDeque;
import java.util.Queue;

public final class kf1 {
    public final Queue<sf1> a = new ArrayDeque<>();
    public final dg1 d = new dg1();

    public void b() {
    }
}
