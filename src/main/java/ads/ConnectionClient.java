/*
 * Abstract base that passes its context, looper, supervisor flag and both listeners unchanged to
 * z5.b_2's constructor. Subclasses supply everything else.
 */
package ads;

import android.content.Context;
import android.os.Looper;

public abstract class ConnectionClient extends z5.b_2 {
    public ConnectionClient(Context context, Looper looper, int gmsClientSupervisorFlag, z5.b_2.a_2 callbacks, z5.b_2.b_3 onConnectionFailedListener) {
        super(context, looper, gmsClientSupervisorFlag, callbacks, onConnectionFailedListener);
    }
}
