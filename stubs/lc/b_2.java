// Stand-in for Firebase Performance's AndroidMemoryReading message under R8's name lc.b_2
// (S = newBuilder, Q = setClientTimeUs, R = setUsedAppJavaHeapMemoryKb).
package lc;

import fd.w_2;

public final class b_2 extends w_2 {
    public long clientTimeUs;
    public int usedAppJavaHeapMemoryKb;

    public static w_2.a_2 S() {
        return new w_2.a_2(new b_2());
    }

    public static void Q(b_2 reading, long value) {
        reading.clientTimeUs = value;
    }

    public static void R(b_2 reading, int value) {
        reading.usedAppJavaHeapMemoryKb = value;
    }
}
