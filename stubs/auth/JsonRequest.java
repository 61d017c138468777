package auth;

import org.json.JSONException;

// Stand-in for Firebase Auth's internal JSON request body (a request that writes itself as JSON).
public interface JsonRequest {
    String toJsonString() throws JSONException;
}
