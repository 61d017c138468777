package app.metrics;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import kc.j_2;
import lc.b_2;

public class MemoryMetricsCollectorTest {

    // Samples are taken at a fixed rate from the start: the third one is taken no sooner than two intervals in.
    @Test
    public void samplesTheHeapAtTheSetInterval() throws InterruptedException {
        final MemoryMetricsCollector collector = new MemoryMetricsCollector();
        final j_2 clock = new j_2();

        collector.startCollecting(100L, clock);
        // Polls every 20 ms, at most 250 times (about 5 s), and stops once three samples are
        // queued.
        for (int i = 0; i < 250 && collector.metricQueue.size() < 3; i++) {
            Thread.sleep(20);
        }
        // Sampling is stopped before the queue is copied.
        collector.executor.shutdownNow();

        final List<b_2> samples = new ArrayList<>(collector.metricQueue);
        assertTrue(samples.size() >= 3);
        // An interval of 100 ms is 100,000 µs, so the third sample comes at least 200,000 µs after
        // the start.
        assertTrue(samples.get(2).clientTimeUs - clock.y >= 200_000L);
        assertTrue(samples.get(0).usedAppJavaHeapMemoryKb > 0);
    }
}
