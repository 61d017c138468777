package integrity;

import com.google.android.gms.tasks.Task;

public interface IntegrityTokenProvider {
    /** Requests an integrity token for the given request. */
    Task<TokenResponse> requestToken(TokenRequest request);
}
