// Stand-in for Firebase Auth's internal API client: its backend (a BackendApi), and the requests it was handed.
// The service is not rebuilt: nothing answers.
package ads.component;

import auth.BackendConfig;
import auth.CallbackWrapper;
import auth.JsonRequest;

import backend.BackendApi;

public final class AuthClient {
    public final BackendConfig config;
    public final Object backend = new BackendApi();
    public Object lastRequest;

    public AuthClient(BackendConfig config) {
        this.config = config;
    }

    public void withToken(String token, TokenCallback callback) {
        lastRequest = token;
    }

    public void send(JsonRequest request, CallbackWrapper listener) {
        lastRequest = request;
    }
}
