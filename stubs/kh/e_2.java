// Stand-in for OkHttp's RealCall (R8 short name kh.e_2); hands on to okhttp3.Call from OkHttpClient.newCall.
package kh;

import java.io.IOException;

import gh.b0_2;
import gh.d_2;
import gh.w_2;
import gh.y_2;

public final class e_2 implements d_2 {

    private final okhttp3.Call call;

    public e_2(w_2 client, y_2 request, boolean forWebSocket) {
        this.call = client.client.newCall(request.request);
    }

    // y = enqueue
    public void y(final gh.e_2 callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onFailure(e_2.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                callback.onResponse(e_2.this, new b0_2(response));
            }
        });
    }
}
