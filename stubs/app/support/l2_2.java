// Stand-in for Firebase Analytics' bound measurement service interface under R8's name app.support.l2_2 (r0 = send the
// measurement-enabled state).
package app.support;

import android.os.RemoteException;

public interface l2_2 {
    void r0(w6_2 state) throws RemoteException;
}
