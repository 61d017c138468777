// Stand-in for the ads SDK's preload statistics message under R8's name gn (v = newBuilder, y and z its two fields' setters).
package ads.component;

public final class gn {
    public boolean hit;
    public int count;

    public static e52 v() {
        return new e52(new gn());
    }

    public static void y(gn message, boolean value) {
        message.hit = value;
    }

    public static void z(gn message, int value) {
        message.count = value;
    }
}
