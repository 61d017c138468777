// Stand-in for Firebase Performance's Timer under R8's name kc.j_2: y is the wall-clock time it was made (microseconds),
// b() the microseconds since then.
package kc;

import java.util.concurrent.TimeUnit;

public final class j_2 {
    public final long y = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    private final long startNanos = System.nanoTime();

    public long b() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
