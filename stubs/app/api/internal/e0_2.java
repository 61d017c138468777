// Stand-in for Play services' GoogleApiManager connection callbacks under R8's name e0_2: the client (a), the account accessor
// (c) and scopes (d) once signed in, whether the service is connected (e); b reports a failed connection (kept).
package app.api.internal;

import java.util.Set;

public final class e0_2 implements ClientCallbacks {
    public w5.a_2.f_2 a;
    public z5.j_2 c;
    public Set d;
    public boolean e;
    public v5.b_2 failure;

    public void b(v5.b_2 result) {
        failure = result;
    }
}
