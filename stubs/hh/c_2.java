// Stand-in for OkHttp's internal Util (R8 short name hh.c_2); hands on to okhttp3.internal.Util.
package hh;

import java.util.concurrent.TimeUnit;

public final class c_2 {

    // b = checkDuration
    public static int b(long duration, TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("timeout", duration, unit);
    }
}
