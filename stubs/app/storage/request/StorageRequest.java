// Stand-in for Firebase Storage's NetworkRequest (the base of its REST requests): the reference it is for, the auth
// it sends with, its headers and method, its URL (the reference's) and its query parameters (none by default).
// Nothing is sent: the storage service is the Firebase Storage stand-in.
package app.storage.request;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import auth.AuthContext;
import requestcontext.RequestContext;

public abstract class StorageRequest {
    public final RequestContext context;
    public final AuthContext authContext;
    public final Map<String, String> headers = new HashMap<>();

    public StorageRequest(RequestContext context, AuthContext authContext) {
        this.context = context;
        this.authContext = authContext;
    }

    public final void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public abstract String getHttpMethod();

    public Uri getUri() {
        return context.httpUri;
    }

    public Map<String, String> getQueryParams() {
        return Collections.emptyMap();
    }
}
