/*
 * Wraps the integrity token string that the service returns. Two responses are equal when their
 * tokens are equal.
 */
package integrity;

import android.support.v4.media.a_2;

public final class IntegrityTokenResponse extends TokenResponse {
    public final String token;

    public final String toString() {
        String token = this.token;
        return a_2.concat("IntegrityTokenResponse{token=", token, "}");
    }

    public IntegrityTokenResponse(String token) {
        super();
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Any TokenResponse with an equal token matches; a null token throws NullPointerException here
     * and in hashCode.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            boolean result;
            if (other instanceof TokenResponse) {
                TokenResponse response = (TokenResponse) other;
                if (this.token.equals(response.getToken())) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    public final int hashCode() {
        // The token hash is XORed with 1000003, so equal tokens always give equal hashes.
        return this.token.hashCode() ^ 1000003;
    }
}
