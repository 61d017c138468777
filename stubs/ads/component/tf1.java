// Stand-in for the ads SDK's preload cache key under R8's name tf1.
package ads.component;

public final class tf1 {
}
