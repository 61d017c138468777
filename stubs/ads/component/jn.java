// Stand-in for the ads SDK's client event message under R8's name jn (v = newBuilder).
package ads.component;

public final class jn {
    public cn cacheEvent;

    public static dn v() {
        return new dn();
    }
}
