// Stand-in for an ads SDK listener under R8's name pq0 (n = receive an event).
package ads.component;

public interface pq0 {
    void n(vr0 event);
}
