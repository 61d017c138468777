/*
 * Client whose non-throwing methods return fixed values: false, 0, null, an empty feature array,
 * or an empty scope set. b and k ignore their arguments. a(), d, f, h, j and both
 * ServiceConnection callbacks end in throw null, which raises NullPointerException, so callers can
 * rely only on the other methods.
 */
package app.api.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class StubClient implements w5.a_2.f_2, ServiceConnection {

    @Override
    public final boolean a() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void b(z5.b_2.e_2 listener) {
    }

    @Override
    public final Set<Scope> c() {
        // An immutable empty set, so callers see no scopes and cannot add any.
        return Collections.emptySet();
    }

    @Override
    public final void d(String string) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final void f(z5.b_2.c_2 callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final int g() {
        return 0;
    }

    @Override
    public final boolean h() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final v5.d_2[] i() {
        return new v5.d_2[0];
    }

    @Override
    public final String j() {
        com.google.android.gms.common.internal.Preconditions.i(null);
        throw null;
    }

    @Override
    public final void k(z5.j_2 accountAccessor, Set<Scope> set) {
    }

    @Override
    public final String l() {
        return null;
    }

    @Override
    public final boolean m() {
        return false;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }
}
