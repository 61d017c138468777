// Stand-in for the ads SDK's value supplier (a Provider: get()), merged by R8 into app.support.
package app.support;

public interface ValueSupplier {
    Object get();
}
