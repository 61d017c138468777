/*
 * Provides two static helpers for phone number format. One converts a number to E.164 using the
 * network country; the other checks the shape of a number already written in that form.
 */
package com.belnonor.verification;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class NumberHelper {
    public static String getE164(String phoneNumber) {
        TelephonyManager tm = (TelephonyManager) VerificationSession.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String defaultCountry = tm.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        Log.d("VerificatrixLibrary:", "getE164: DefaultCountry:" + defaultCountry+"PhoneNumber:"+phoneNumber);
        String formatNumberToE164 = PhoneNumberUtils.formatNumberToE164(phoneNumber, defaultCountry);
        Log.d("VerificatrixLibrary:", "getE164: >lollipop : " + formatNumberToE164);
        // When formatting fails for a non-null number, the input is returned unchanged, so the
        // result is not guaranteed to be E.164.
        if (formatNumberToE164 == null && phoneNumber != null) return phoneNumber;
        return formatNumberToE164;
    }

    /**
     * Accepts "+", then a non-zero digit, then only digits, with a total length of at least 5.
     * "+1234" passes, while "+0123" and "12345" fail. A null number throws NullPointerException.
     */
    public static boolean isE164(String number) {
        if (number.length() >= 5) {
            char c0 = number.charAt(0);
            if (c0 == '+') {
                char char1 = number.charAt(1);
                if (char1 != '0') {
                    if (TextUtils.isDigitsOnly(number.substring(1, number.length()))) {
                        return true;
                    }

                }
            }
        }
        return false;


    }
}
