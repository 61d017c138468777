/*
 * Carries the outcome of a flash call as JSON with the keys status, reason and caller_id; the
 * constructor sets all three and accepts null for any of them.
 */
package com.belnonor.verification;

import com.google.gson.annotations.SerializedName;

class RatifyRequest {

    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;
    @SerializedName("caller_id")
    public String callerId;

    public RatifyRequest(String status, String reason, String callerId) {
        this.status = status;
        this.reason = reason;
        this.callerId = callerId;
    }
}
