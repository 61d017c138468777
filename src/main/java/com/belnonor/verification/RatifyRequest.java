package com.belnonor.verification;

import app.annotation.Alias;

class RatifyRequest {

    @Alias("status")
    public String status;
    @Alias("reason")
    public String reason;
    @Alias("caller_id")
    public String callerId;

    public RatifyRequest(String status, String reason, String callerId) {
        this.status = status;
        this.reason = reason;
        this.callerId = callerId;
    }
}
