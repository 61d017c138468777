/*
 * Common base for upload requests; adds nothing beyond StorageRequest's constructor.
 */
package app.storage.request;

import auth.AuthContext;
import requestcontext.RequestContext;

public abstract class UploadRequest extends StorageRequest {

  public UploadRequest(RequestContext context, AuthContext authContext) {
    super(context, authContext);
  }
}
