// Stand-in for the ads SDK's rendered-video result future under R8's name u70 (for its WebView).
package ads.component;

public final class u70 implements Future {
    public final hb0 webView;

    public u70(hb0 webView) {
        this.webView = webView;
    }
}
