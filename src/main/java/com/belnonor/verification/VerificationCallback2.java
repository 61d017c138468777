package com.belnonor.verification;

interface VerificationCallback2 {

    String getRequestId();
    void checkNumber(String phoneNumber);

    String[] getNumbers();

    int getTimeoutMillis();
}
