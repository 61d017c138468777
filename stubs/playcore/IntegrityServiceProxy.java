// Stand-in for Play Integrity's IIntegrityService binder interface.
package playcore;

import android.os.Bundle;
import android.os.RemoteException;

public interface IntegrityServiceProxy {
    void requestIntegrityToken(Bundle request, CallbackStub callback) throws RemoteException;
}
