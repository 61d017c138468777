// Stand-in for Firebase Performance's R8-merged Runnable r9.f_2; kind 3 is the memory gauge's sampling task:
// one sample of the collector for the timer, added to its queue.
package r9;

import app.metrics.MemoryMetricsCollector;

import kc.j_2;
import lc.b_2;

public final class f_2 implements Runnable {
    private final Object target;
    private final Object argument;
    private final int kind;

    public f_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing in this stub, unlike the merged class.
        if (kind == 3) {
            MemoryMetricsCollector collector = (MemoryMetricsCollector) target;
            b_2 sample = collector.createMemorySample((j_2) argument);
            if (sample != null) {
                collector.metricQueue.add(sample);
            }
        }
    }
}
