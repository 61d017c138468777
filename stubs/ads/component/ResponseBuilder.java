// Stand-in for the ads SDK's response maker (build = a response of a code with its two values).
package ads.component;

public final class ResponseBuilder {
    public final int code;
    public final Object first;
    public final Object second;

    private ResponseBuilder(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    public static ResponseBuilder build(int code, Object first, Object second) {
        return new ResponseBuilder(code, first, second);
    }
}
