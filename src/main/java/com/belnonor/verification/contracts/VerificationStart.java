/*
 * Carries the request id of a verification that has started; the id is fixed at construction.
 */
package com.belnonor.verification.contracts;

public class VerificationStart {
    private String requestId;

    public VerificationStart(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestID() {
        return requestId;
    }
}
