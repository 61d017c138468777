// Stand-in for a pool of worker threads (its size).
package ads.component;

public final class WorkerPool {
    public final int size;

    public WorkerPool(int size) {
        this.size = size;
    }
}
