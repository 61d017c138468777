// Stand-in for Guava's AsyncFunction as shaded into Google Mobile Ads (a value or failure to a future), as ExecutionFailureHandler implements it.
package ads.component;

public interface Converter {
    /**
     * Unlike Guava's AsyncFunction, apply declares no checked exception.
     */
    Future apply(Object input);
}
