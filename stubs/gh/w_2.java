// Stand-in for OkHttp's OkHttpClient (R8 short name gh.w_2); hands on to okhttp3.OkHttpClient.
package gh;

import java.util.concurrent.TimeUnit;

public final class w_2 {

    public final okhttp3.OkHttpClient client;

    public w_2(a_2 builder) {
        this.client = builder.builder
                .retryOnConnectionFailure(builder.f)
                .callTimeout(builder.x, TimeUnit.MILLISECONDS)
                .readTimeout(builder.z, TimeUnit.MILLISECONDS)
                .build();
    }

    // OkHttpClient.Builder: f = retryOnConnectionFailure, x = callTimeout (ms), z = readTimeout (ms),
    // b = connectTimeout, a = addInterceptor.
    public static final class a_2 {

        final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        public boolean f = true;
        public int x = 0;
        public int z = 10_000;

        public a_2 b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 a(okhttp3.Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }
    }
}
