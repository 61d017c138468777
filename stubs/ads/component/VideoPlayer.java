// Stand-in for the ads SDK's ExoPlayer-based video player: its event sink, listener and settings; instances is how many exist.
package ads.component;

import java.lang.ref.WeakReference;

public class VideoPlayer implements PlayerCallback {
    public static int instances;

    public WeakReference<PlayerEventSink> eventSinkRef = new WeakReference<>(null);
    public PlayerListener playerListener;
    public final Settings settings = new Settings();

    public static final class Settings {
        public boolean forwardExceptions;
    }
}
