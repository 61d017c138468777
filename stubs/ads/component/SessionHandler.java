// Stand-in for the ads SDK's session handler that AppUtils.onSessionReady answers (onResult).
package ads.component;

public interface SessionHandler {
    void onResult(Object result);
}
