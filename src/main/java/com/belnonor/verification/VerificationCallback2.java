/*
 * Contract the call receiver uses to get the expected numbers and the digit count, and to hand
 * over a matched caller number.
 */
package com.belnonor.verification;

interface VerificationCallback2 {

    String getNumber();
    void checkNumber(String phoneNumber);

    String[] getNumbers();

    int getDigits();
}
