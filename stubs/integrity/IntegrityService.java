// Stand-in for Play Integrity's IntegrityService: its connection to the Play Store's service (none: the Play Store is
// not on this device, so requests fail with -2), its logger, and the request bundle it sends.
package integrity;

import android.os.Bundle;

import playcore.Logger;
import playcore.ServiceConnectionManager;

public final class IntegrityService {
    public final Logger logger = new Logger("IntegrityService");
    public ServiceConnectionManager connection;

    public static Bundle createRequest(IntegrityService service, byte[] nonce, Long cloudProjectNumber) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("nonce", nonce);
        if (cloudProjectNumber != null) {
            bundle.putLong("cloud.prj", cloudProjectNumber);
        }
        return bundle;
    }
}
