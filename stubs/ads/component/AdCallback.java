// Stand-in for an ads SDK callback interface that app.support.AppUtils implements (run).
package ads.component;

public interface AdCallback {
    void run();
}
