// Stand-in for Kotlin's Function1 (a one-argument function), as the Kotlin pieces merged into app.support.AppUtils2 use it.
package functions;

public interface UnaryFunction<P, R> {
    R invoke(P value);
}
