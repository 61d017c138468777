/*
 * Generic two-argument callback that consumes a pair of values and returns nothing.
 */
package app.api.internal;

public interface Acceptor<T, U> {
    void accept(T t, U u);
}
