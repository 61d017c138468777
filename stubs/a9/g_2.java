// Stand-in for Play Core tasks' failure completion listener under R8's name a9.g_2 (b = its lock, c = the listener).
package a9;

public final class g_2 {
    public final Object b = new Object();
    public b_2 c;
}
