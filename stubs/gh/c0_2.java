// Stand-in for OkHttp's ResponseBody (the code reads it only as gh.b0_2.E; c0 follows b0); hands on to okhttp3.ResponseBody.
package gh;

import java.io.IOException;

public final class c0_2 {

    private final okhttp3.ResponseBody body;

    c0_2(okhttp3.ResponseBody body) {
        this.body = body;
    }

    // m = string
    public String m() throws IOException {
        return body.string();
    }
}
