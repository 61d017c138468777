// Stand-in for Firebase Analytics' service connection component under R8's name app.support.t5_2 (C = the bound measurement
// service, z_3 = the measurement service, y = after a call).
package app.support;

public final class t5_2 {
    public l2_2 C;
    public Object z_3;
    public int calls;

    public void y() {
        calls++;
    }
}
