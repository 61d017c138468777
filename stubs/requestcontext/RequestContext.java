// Stand-in for Firebase Storage's StorageReferenceUri (the REST URL of a storage reference).
package requestcontext;

import android.net.Uri;

public final class RequestContext {
    public Uri httpUri;
}
