// Stand-in for an ads SDK binder callback under R8's name cx (S1 = send the provided value).
package ads.component;

import android.os.RemoteException;

public interface cx {
    void S1(Object value) throws RemoteException;
}
