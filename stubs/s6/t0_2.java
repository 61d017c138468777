// Stand-in for Firebase Analytics' binder callback under R8's name s6.t0_2 (O2 = hand back a bundle, here the session id).
package s6;

import android.os.RemoteException;

public interface t0_2 {
    void O2(Object result) throws RemoteException;
}
