// Stand-in for a media3 session event (listener = who is told).
package ads.component;

public final class SessionEvent {
    public SessionListener listener;
}
