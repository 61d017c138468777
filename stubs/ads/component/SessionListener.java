// Stand-in for the ads SDK's internal consumer that app.support.AppUtils2 implements (accept(handler)); app.support.AppUtils
// implements it as onSessionReady(delegate), which accept hands on to.
package ads.component;

import org.json.JSONException;

public interface SessionListener {
    default void accept(Object handler) throws JSONException {
        onSessionReady(handler);
    }

    default void onSessionReady(Object delegate) {
    }
}
