// Stand-in for the ads SDK's internal event listener.
package ads.component;

import internal.EventInfo;

public interface EventListener {
    void onEvent(Object event, EventInfo info);
}
