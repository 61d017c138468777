// Stand-in for the ads SDK's ad size specification under R8's name mc0 (kind, width, height).
package ads.component;

public final class mc0 {
    public final int kind;
    public final int width;
    public final int height;

    public mc0(int kind, int width, int height) {
        this.kind = kind;
        this.width = width;
        this.height = height;
    }
}
