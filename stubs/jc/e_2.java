// Stand-in for Firebase Performance's TransportManager under R8's name jc.e_2 (P its logger, e = log a metric with the
// app state). Nothing is sent: the metrics handed in are kept in order.
package jc;

import java.util.ArrayList;
import java.util.List;

import lc.d_2;
import lc.i_2;

public final class e_2 {
    public static final dc.a_2 P = dc.a_2.d();

    public final List<i_2> logged = new ArrayList<>();

    public void e(i_2.a_2 metric, d_2 appState) {
        logged.add((i_2) metric.u());
    }
}
