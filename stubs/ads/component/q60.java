// Stand-in for the ads SDK's app settings under R8's name q60 (e = the settings JSON, f = when it was last updated).
package ads.component;

public final class q60 {
    public final String e;
    public long f;

    public q60(String json, long lastUpdateMillis) {
        this.e = json;
        this.f = lastUpdateMillis;
    }
}
