package com.belnonor.verification;

import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;

/**
 * Handles responses from the verification session.
 */
public interface VerificationListener {

    /**
     * Callback if the verification session is started successfully.
     */
    public void onVerificationStarted(VerificationStart result);

    /**
     * Callback when the verification fails.
     */
    public void onVerificationFailed(VerificationFailed result);

    /**
     * Indicates the successful completion of the session.
     */
    public void onVerificationSuccess(VerificationSuccess result);

}
