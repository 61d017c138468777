// Stand-in for Kotlin's Function1 (a one-argument function), as the Kotlin pieces merged into app.support.AppUtils2 use it;
// also called qg.l_2, whose invoke is c (app.ads.ValueExtractor). Each name calls the other, so a class overrides one of them.
package functions;

public interface UnaryFunction<P, R> {
    default R invoke(P value) {
        return c(value);
    }

    default R c(P value) {
        return invoke(value);
    }
}
