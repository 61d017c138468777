// Stand-in for Google Mobile Ads' response action (its name and info object).
package ads.component;

import org.json.JSONObject;

public final class ActionEntry {
    public final String name;
    public final JSONObject info;

    public ActionEntry(String name, JSONObject info) {
        this.name = name;
        this.info = info;
    }
}
