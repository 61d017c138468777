/*
 * Base type for token responses, which expose only the token string.
 */
package integrity;

public abstract class TokenResponse {
    public TokenResponse() {}
    public abstract String getToken();
}
