// Stand-in for the ads SDK's video event target under R8's name xb0 (y = the JS event sink: a sends an event).
package ads.component;

import java.util.Map;

public final class xb0 {
    public Sink y;

    public interface Sink {
        void a(String event, Map parameters);
    }
}
