// Stand-in for Play services' Api under R8's name w5.a_2: b_2 is Api.AnyClient, f_2 Api.Client (its members by short name,
// as app.api.internal.StubClient implements them), d_2 Api.ApiOptions and d_2.c_2 Api.ApiOptions.NoOptions.
package w5;

import java.util.Set;

import com.google.android.gms.common.api.Scope;

public final class a_2<O extends a_2.d_2> {

    public interface b_2 {
    }

    public interface f_2 extends b_2 {
        boolean a();

        void b(z5.b_2.e_2 listener);

        Set<Scope> c();

        void d(String reason);

        boolean e();

        void f(z5.b_2.c_2 callbacks);

        int g();

        boolean h();

        v5.d_2[] i();

        String j();

        void k(z5.j_2 accountAccessor, Set<Scope> scopes);

        String l();

        boolean m();
    }

    public interface d_2 {
        final class c_2 implements d_2 {
        }
    }
}
