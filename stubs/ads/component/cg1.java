// Stand-in for the ads SDK's preload cache snapshot under R8's name cg1 (y = hit, z = count; a = a copy).
package ads.component;

public final class cg1 {
    public boolean y;
    public int z;

    public cg1 a() {
        cg1 copy = new cg1();
        copy.y = y;
        copy.z = z;
        return copy;
    }
}
