// Stand-in for the ads SDK's preload request under R8's name hd1 (b = its cache key, a = its ad configuration).
package ads.component;

public final class hd1 {
    public tf1 b;
    public k30 a;
}
