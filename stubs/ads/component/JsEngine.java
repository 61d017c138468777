// Stand-in for the ads SDK's JS engine; markDestroyable marks a replaced engine for disposal (kept as a flag).
package ads.component;

public final class JsEngine {
    public boolean destroyable;

    public void markDestroyable() {
        destroyable = true;
    }
}
