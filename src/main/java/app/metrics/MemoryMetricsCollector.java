package app.metrics;

import fd.w_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kc.i_2;
import kc.j_2;
import kc.k_2;
import lc.b_2;

/**
 * Samples the app's used heap on a single-thread scheduler. Samples are kept in metricQueue.
 */
public final class MemoryMetricsCollector {

    public static final dc.a_2 logger = dc.a_2.d();

    /**
     * The executor responsible for scheduling the memory metrics collection task.
     */
    public final ScheduledExecutorService executor;

    /**
     * Queue for memory samples.
     */
    public final ConcurrentLinkedQueue<b_2> metricQueue;

    /**
     * The interval for capturing Memory metrics.
     */
    public long intervalMs;

    /**
     * Used to read the app's memory usage.
     */
    public final Runtime runtime;

    /**
     * The scheduled collection task.
     */
    public ScheduledFuture collectionTask;

    public MemoryMetricsCollector() {
        // Create a thread pool with only one thread.
        executor = Executors.newSingleThreadScheduledExecutor();
        runtime = Runtime.getRuntime();
        collectionTask = null;
        // -1 marks that no interval has been requested yet.
        intervalMs = -1L;
        metricQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Starts collecting memory samples at a fixed rate.
     */
    public synchronized void startCollecting(long intervalMs, j_2 clock) {

        // Stored before scheduling, so it holds the requested rate even if scheduling is rejected.
        this.intervalMs = intervalMs;

        // scheduleAtFixedRate throws IllegalArgumentException for an interval of 0 or less, and
        // that is not caught here. A rejection, such as after the executor has shut down, is
        // logged and leaves collectionTask unchanged.
        try {
            // Schedule the memory metrics collection task at a {@code fixed rate}, with the initial delay set to 0.
                collectionTask = executor.scheduleAtFixedRate(
                        new r9.f_2(this, clock, 3),
                        0,
                        this.intervalMs,
                        TimeUnit.MILLISECONDS);

        } catch (RejectedExecutionException e) {
            logger.f("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    /**
     * @return A memory sample for the given timer, or null if the timer is null.
     */
    public b_2 createMemorySample(j_2 clock) {
        // A null clock yields no sample rather than an exception.
        if (clock == null) return null;

        long time = clock.y + clock.b();

        w_2.a_2 memorySample = b_2.S();

        memorySample.w();
        b_2.Q((b_2) memorySample.z, time);

        // Used memory is total minus free, in bytes, before conversion. For example, 64 MiB total
        // and 16 MiB free give 50,331,648 bytes.
        int usedMemory = k_2.b(
                i_2.BYTES.b(runtime.totalMemory() - runtime.freeMemory())
        );

        memorySample.w();
        b_2.R((b_2) memorySample.z, usedMemory);

        return (b_2) memorySample.u();
    }
}
