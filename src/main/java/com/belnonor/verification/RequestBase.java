package com.belnonor.verification;

import app.annotation.Alias;

class RequestBase {

    @Alias("request_id")
    private String requestId = null;

    @Alias("method")
    private String method = null;

    public String getRequestId() {
        return requestId;
    }
}
