package requestcontext;

import android.net.Uri;

// Stand-in for Firebase Storage's StorageReferenceUri (the REST URL of a storage reference).
public final class RequestContext {
    public Uri httpUri;
}
