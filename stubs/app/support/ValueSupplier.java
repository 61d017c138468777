// Stand-in for the ads SDK's value supplier (a Provider: get()), merged by R8 into app.support. integrity.IntegrityServiceFactories
// implements it as readIntFlag(); each name calls the other, so a class overrides one of them.
package app.support;

public interface ValueSupplier {
    default Object get() {
        return readIntFlag();
    }

    default Object readIntFlag() {
        return get();
    }
}
