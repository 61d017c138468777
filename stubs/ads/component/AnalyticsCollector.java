// Stand-in for media3's AnalyticsCollector inside the ads SDK's player (createEventTime, sendEvent to its listeners).
package ads.component;

import app.analytics.ListenerCall;

public interface AnalyticsCollector {
    EventTime createEventTime();

    void sendEvent(EventTime eventTime, int eventFlag, ListenerCall call);
}
