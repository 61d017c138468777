package ads.component;

// Stand-in for Google Mobile Ads' exception for an ad response that could not be parsed.
public final class ParseFailure extends Exception {
    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
