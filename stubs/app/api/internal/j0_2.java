// Stand-in for Play services' telemetry message under R8's name j0_2: one method invocation with the sampling, batch period and size.
package app.api.internal;

public final class j0_2 {
    public final z5.o_2 invocation;
    public final int samplingPercent;
    public final int batchPeriodMillis;
    public final int maxBatchSize;

    public j0_2(z5.o_2 invocation, int samplingPercent, int batchPeriodMillis, int maxBatchSize) {
        this.invocation = invocation;
        this.samplingPercent = samplingPercent;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxBatchSize = maxBatchSize;
    }
}
