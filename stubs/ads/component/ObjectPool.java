// Stand-in for a pool of reusable objects (its size).
package ads.component;

public final class ObjectPool {
    public final int size;

    public ObjectPool(int size) {
        this.size = size;
    }
}
