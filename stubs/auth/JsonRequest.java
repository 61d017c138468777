// Stand-in for Firebase Auth's internal JSON request body (a request that writes itself as JSON).
package auth;

import org.json.JSONException;

public interface JsonRequest {
    String toJsonString() throws JSONException;
}
