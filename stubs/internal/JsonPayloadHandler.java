// Stand-in for the ads SDK's internal JSON payload handler.
package internal;

import org.json.JSONException;

public interface JsonPayloadHandler {
    void publish() throws JSONException;
}
