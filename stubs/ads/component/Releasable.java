// Stand-in for a resource that can be released.
package ads.component;

public interface Releasable {
    void release();
}
