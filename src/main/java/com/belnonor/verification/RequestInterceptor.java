package com.belnonor.verification;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

// The SDK's OkHttp interceptor, added to every client RequestHelper builds: it logs each call under the SDK's tag
// and hands it on.
class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("nOTP/1.6.0", "intercept: " + chain.request().method() + " " + chain.request().url());
        return chain.proceed(chain.request());
    }
}
