// Stand-in for the ads SDK's JS event sink (dispatch = send an event with its parameters).
package ads.component;

import java.util.Map;

public interface EventSink {
    void dispatch(String event, Map parameters);
}
