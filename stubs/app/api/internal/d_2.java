// Stand-in for Play services' GoogleApiManager under R8's name d_2: a() whether telemetry may be logged
// (no, until Play services sends a configuration), H the clients by API key, L its handler.
package app.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    public final Map<a_2, b0_2> H = new ConcurrentHashMap<>();
    public final Handler L = new Handler(Looper.getMainLooper());

    public boolean a() {
        return z5.s_2.a().a != null;
    }
}
