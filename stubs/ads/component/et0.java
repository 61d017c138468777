// Stand-in for the ads SDK's native video renderer under R8's name et0 (a.b = the video configuration, if any).
package ads.component;

public final class et0 {
    public Config a;

    public static final class Config {
        public Object b;
    }
}
