// Stand-in for the ads SDK's preload cache event message under R8's name cn (v = newBuilder, x = set its statistics).
package ads.component;

public final class cn {
    public gn stats;

    public static bn v() {
        return new bn();
    }

    public static void x(cn message, gn value) {
        message.stats = value;
    }
}
