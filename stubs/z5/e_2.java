// Stand-in for Play services' ConnectionTelemetryConfiguration under R8's name z5.e_2
// (z telemetry on, A timing on, B methods logged, D methods not logged, C max calls).
package z5;

public final class e_2 {
    public boolean z;
    public boolean A;
    public int[] B;
    public int[] D;
    public int C;
}
