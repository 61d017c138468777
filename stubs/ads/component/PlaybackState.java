// Stand-in for media3's playback state handed to analytics listeners.
package ads.component;

public final class PlaybackState {
}
