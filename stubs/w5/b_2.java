// Stand-in for Play services' ApiException under R8's name w5.b_2 (y = its Status).
package w5;

import com.google.android.gms.common.api.Status;

public final class b_2 extends Exception {
    public Status y;
}
