// Stand-in for the ads SDK's holder of the current JS engine (its lock, load state, engine and load-report listener).
package ads.component;

public final class JsEngineHolder {
    public final Object lock = new Object();
    public int state;
    public JsEngine currentEngine;
    public ResponseListener responseListener;
}
