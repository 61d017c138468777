// Stand-in for the ads SDK's preload lookup result under R8's name zc1 (key, configuration, cached ad if any).
package ads.component;

public final class zc1 {
    public final tf1 key;
    public final k30 adConfig;
    public final sf1 cached;

    public zc1(tf1 key, k30 adConfig, sf1 cached) {
        this.key = key;
        this.adConfig = adConfig;
        this.cached = cached;
    }
}
