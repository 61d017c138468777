// Stand-in for Play services' SignInResponse under R8's name e7.l_2 (z = its ConnectionResult, A = the resolve-account response).
package e7;

public final class l_2 {
    public v5.b_2 z;
    public z5.m0_2 A;
}
