// Stand-in for the ads SDK's internal consumer that app.support.AppUtils2 implements (accept(handler)).
package ads.component;

import org.json.JSONException;

public interface SessionListener {
    void accept(Object handler) throws JSONException;
}
