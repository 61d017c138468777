// Stand-in for Play services' ResolveAccountResponse under R8's name z5.m0_2 (A = its ConnectionResult, M0 = its account accessor).
package z5;

public final class m0_2 {
    public v5.b_2 A;
    public j_2 accountAccessor;

    public j_2 M0() {
        return accountAccessor;
    }
}
