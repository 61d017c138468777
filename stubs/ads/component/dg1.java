// Stand-in for the ads SDK's preload cache statistics under R8's name dg1 (d = misses, e = hits, b = current snapshot;
// a = count an access).
package ads.component;

public final class dg1 {
    public int d;
    public int e;
    public int accesses;
    public final cg1 b = new cg1();

    public void a() {
        accesses++;
    }
}
