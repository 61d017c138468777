// Stand-in for Play services' connection info under R8's name z5.c1_2 (B = its telemetry configuration).
package z5;

public final class c1_2 {
    public e_2 B;
}
