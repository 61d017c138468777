// Stand-in for Firebase Performance's PerfMetric message under R8's name lc.i_2 (W = newBuilder, R = setGaugeMetric);
// a_2 is its Builder.
package lc;

import fd.w_2;

public final class i_2 extends w_2 {
    public g_2 gaugeMetric;

    public static a_2 W() {
        return new a_2();
    }

    public static void R(w_2 metric, g_2 value) {
        ((i_2) metric).gaugeMetric = value;
    }

    public static final class a_2 extends w_2.a_2 {
        public a_2() {
            super(new i_2());
        }
    }
}
