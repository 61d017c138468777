// Stand-in for the ads SDK's video player event sink (the player's EventSink).
package ads.component;

public interface PlayerEventSink extends EventSink {
}
