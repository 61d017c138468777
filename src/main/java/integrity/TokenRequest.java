/*
 * Base type for token requests, exposing a nonce and an optional cloud project number.
 */
package integrity;

public abstract class TokenRequest {
    public TokenRequest() {}
    public abstract Long getCloudProjectNumber();
    public abstract String getNonce();
}
