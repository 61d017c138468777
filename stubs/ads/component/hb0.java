// Stand-in for the ads SDK's ad WebView under R8's name hb0 (F = set its ad size, x = its client, L0 = send a JS event).
package ads.component;

import org.json.JSONObject;

public interface hb0 {
    void F(mc0 size);

    kc0 x();

    void L0(String event, JSONObject data);
}
