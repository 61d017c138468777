// Stand-in for media3's sample buffer (an allocator and its size).
package sinkimpl;

import memory.AllocatorPool;
import sink.SampleSink;

public final class SampleBuffer implements SampleSink {
    public final AllocatorPool allocator;
    public final int size;

    public SampleBuffer(AllocatorPool allocator, int size) {
        this.allocator = allocator;
        this.size = size;
    }
}
