// Stand-in for OkHttp's Request (R8 short name gh.y_2); hands on to okhttp3.Request.
package gh;

public final class y_2 {

    public final okhttp3.Request request;

    private y_2(okhttp3.Request request) {
        this.request = request;
    }

    // Request.Builder: g = url, d = method, c = header, b = build.
    public static final class a_2 {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public a_2 g(String url) {
            builder.url(url);
            return this;
        }

        public a_2 d(String method, a0_2 body) {
            builder.method(method, body.body);
            return this;
        }

        public a_2 c(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public y_2 b() {
            return new y_2(builder.build());
        }
    }
}
