/*
 * Builds a POST asking for the current state of a resumable upload at the given session URI,
 * through the query command header.
 */
package app.storage.request;

import android.net.Uri;

import auth.AuthContext;
import requestcontext.RequestContext;

public final class QueryUploadRequest extends UploadRequest {

  public QueryUploadRequest(RequestContext context, AuthContext authContext, Uri uri) {
    super(context, authContext);
    this.uri = uri;
    setHeader("X-Goog-Upload-Protocol", "resumable");
    setHeader("X-Goog-Upload-Command", "query");
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final Uri getUri() {
    return uri;
  }

  public final Uri uri;
}
