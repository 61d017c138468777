// Stand-in for Play services' per-API client holder in GoogleApiManager under R8's name b0_2 (z = the client, J = calls in flight).
package app.api.internal;

public final class b0_2 {
    public w5.a_2.f_2 z;
    public int J;
}
