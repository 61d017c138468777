/*
 * Builds a POST that cancels a resumable upload at the given session URI, set through the
 * resumable upload-protocol and cancel command headers.
 */
package app.storage.request;

import android.net.Uri;

import auth.AuthContext;
import requestcontext.RequestContext;

public final class CancelUploadRequest extends UploadRequest {

  public CancelUploadRequest(RequestContext context, AuthContext authContext, Uri uri) {
    super(context, authContext);
    this.uri = uri;
    setHeader("X-Goog-Upload-Protocol", "resumable");
    setHeader("X-Goog-Upload-Command", "cancel");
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
