// Stand-in for the ads SDK's internal event listener. R8-merged classes implement it under different method names
// (onEvent with or without info, doNothing), so each has a default and the one a class overrides is the one that runs;
// onEvent(event) hands on to onEvent(event, null).
package ads.component;

import internal.EventInfo;

public interface EventListener {
    default void onEvent(Object event, EventInfo info) {
    }

    default void onEvent(Object event) {
        onEvent(event, null);
    }

    default void doNothing() {
    }
}
