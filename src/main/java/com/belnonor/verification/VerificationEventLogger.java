/*
 * Reports a verification result through RequestHelper.ratifyFlashCall: "success" with the physical
 * numbers and timeout, or "fail" with a reason and zero timeout.
 */
package com.belnonor.verification;

class VerificationEventLogger {

    public static void reportSuccess(String requestId, String physicalNos, int timeout){
        RequestHelper.ratifyFlashCall("success", requestId, null, timeout, physicalNos,0);
    }

    public static void reportFailure(String requestId, String reason){
        RequestHelper.ratifyFlashCall("fail", requestId, reason, 0, null, 0);
    }
}
