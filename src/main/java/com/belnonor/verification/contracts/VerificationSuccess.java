/*
 * Carries the request id of a successful verification; the field is public, so it can still be
 * changed after construction.
 */
package com.belnonor.verification.contracts;

public class VerificationSuccess {
    public String requestId;

    public VerificationSuccess(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestID() {
        return requestId;
    }
}
