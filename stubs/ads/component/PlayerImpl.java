// Stand-in for media3's ExoPlayerImpl inside the ads SDK (its analytics collector; instances is how many exist).
package ads.component;

public final class PlayerImpl {
    public static int instances;

    public Object analyticsCollector;
}
