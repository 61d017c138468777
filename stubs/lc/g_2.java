// Stand-in for Firebase Performance's GaugeMetric message under R8's name lc.g_2.
package lc;

public final class g_2 {
}
