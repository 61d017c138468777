/*
 * Base for responses that carry a request_id and a method from JSON; both start as null, and only
 * the request id has a getter.
 */
package com.belnonor.verification;

import com.google.gson.annotations.SerializedName;

class RequestBase {

    @SerializedName("request_id")
    private String requestId = null;

    @SerializedName("method")
    private String method = null;

    public String getRequestId() {
        return requestId;
    }
}
