// Stand-in for the pair holder the ads SDK keeps shared state in (first and second values).
package app.util;

public final class SharedRef {
    public Object first;
    public Object second;

    public SharedRef(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
