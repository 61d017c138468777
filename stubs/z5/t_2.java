// Stand-in for Play services' RootTelemetryConfiguration under R8's name z5.t_2
// (z method-invocation telemetry on, A timing on, B batch period, C max calls, y version).
package z5;

public final class t_2 {
    public boolean z;
    public boolean A;
    public int B;
    public int C;
    public int y;
}
