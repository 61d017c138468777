// Stand-in for the ads SDK's native-video render listener under R8's name d5.v2_2 (renderer, WebView, result).
package d5;

import ads.component.et0;
import ads.component.hb0;
import ads.component.u70;

public final class v2_2 {
    public final et0 renderer;
    public final hb0 webView;
    public final u70 result;

    public v2_2(et0 renderer, hb0 webView, u70 result, Object unused) {
        this.renderer = renderer;
        this.webView = webView;
        this.result = result;
    }
}
