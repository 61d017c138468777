/*
 * Describes a failed verification with an error code, for example one from FailMessages, its
 * message and free-form extra data. errorCode is public and can be changed, while the other fields
 * are private and have getters only.
 */
package com.belnonor.verification.contracts;

public class VerificationFailed {
    private String requestId;
// verifcation id if we have
    public int errorCode;

    private String errorMessage;

    private String miscData;

    public VerificationFailed(String requestId, int errorCode, String errorMessage, String miscData) {
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.miscData = miscData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMiscData() {
        return miscData;
    }

    public String getRequestID() {
        return requestId;
    }
}
