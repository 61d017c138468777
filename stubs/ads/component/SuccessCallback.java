// Stand-in for the ads SDK's callback for a loaded JS engine (what QueueLogger implements).
package ads.component;

public interface SuccessCallback {
    void onEngineLoaded(Object engine);
}
