// Stand-in for Play services' ConnectionResult under R8's name v5.b_2 (z = error code, N0 = isSuccess).
package v5;

import android.app.PendingIntent;

public final class b_2 {
    public final int z;
    public final PendingIntent resolution;
    public final String message;

    public b_2(int code, PendingIntent resolution, String message) {
        this.z = code;
        this.resolution = resolution;
        this.message = message;
    }

    public boolean N0() {
        return z == 0;
    }
}
