// Stand-in for Play services' BaseGmsClient under R8's name z5.b_2 (q = its telemetry sampling, v = its connection info,
// h = isConnected, p = disconnect); a_2 and b_3 are its connection callbacks and connection-failed listener, e_2 and c_2
// its sign-out and connection-progress callbacks.
package z5;

import android.content.Context;
import android.os.Looper;

public abstract class b_2 {
    public final Context context;
    public final Looper looper;
    public final a_2 callbacks;
    public final b_3 onConnectionFailedListener;
    public int q;
    public c1_2 v;

    public b_2(Context context, Looper looper, int gmsClientSupervisorFlag, a_2 callbacks, b_3 onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.callbacks = callbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    public abstract boolean h();

    public abstract void p();

    public interface a_2 {
    }

    public interface b_3 {
    }

    public interface c_2 {
    }

    public interface e_2 {
    }
}
