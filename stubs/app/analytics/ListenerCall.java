// Stand-in for media3's R8-merged analytics listener call (event time, payload, kind 5: playback state changed).
package app.analytics;

import ads.component.EventTime;

public final class ListenerCall {
    public final EventTime eventTime;
    public final Object payload;
    public final int kind;

    public ListenerCall(EventTime eventTime, Object payload, int kind) {
        this.eventTime = eventTime;
        this.payload = payload;
        this.kind = kind;
    }
}
