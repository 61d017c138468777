// Stand-in for the ads SDK's ad WebView client interface under R8's name kc0.
package ads.component;

public interface kc0 {
}
