// Stand-in for the ads SDK's ad WebView client under R8's name nb0 (E = the render listener).
package ads.component;

public final class nb0 implements kc0 {
    public Object E;
}
