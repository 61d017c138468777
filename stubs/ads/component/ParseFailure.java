// Stand-in for Google Mobile Ads' exception for an ad response that could not be parsed.
package ads.component;

public final class ParseFailure extends Exception {
    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
