// Stand-in for a Firebase Analytics measurement component under R8's name app.support.y4_2 (z_3 = its measurement service).
package app.support;

public final class y4_2 {
    public Object z_3;
}
