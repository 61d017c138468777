/*
 * Builds a GET for an object's content, chosen by the alt=media query parameter, that can resume
 * partway through the object.
 */
package app.storage.request;

import java.util.Collections;
import java.util.Map;

import auth.AuthContext;
import requestcontext.RequestContext;

public final class MediaDownloadRequest extends StorageRequest {

  public MediaDownloadRequest(RequestContext context, AuthContext authContext, long startPosition) {
    super(context, authContext);

    // Position 0 sends no Range header and fetches the whole object; 1024 sends "bytes=1024-",
    // everything from byte 1024 on.
    if (0L == startPosition) return;

    String bytes =
        new StringBuilder()
            .append("bytes=")
            .append(startPosition)
            .append("-")
            .toString();

    setHeader("Range", bytes);
  }

  @Override
  public final String getHttpMethod() {
    return "GET";
  }

  @Override
  public Map<String, String> getQueryParams() {
    return Collections.singletonMap("alt", "media");
  }
}
