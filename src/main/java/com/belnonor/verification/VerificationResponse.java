/*
 * Gson model of a verification response. The request_id and method inherited from RequestBase sit
 * beside a data object with the flash-call record, the timeout in milliseconds, the digit count,
 * the list of physical numbers and the call limit per window. Gson fills the private fields by
 * reflection, so there are getters but no setters, and data stays null when the JSON lacks that
 * key.
 */
package com.belnonor.verification;

import com.google.gson.annotations.SerializedName;

class VerificationResponse extends RequestBase {

    @SerializedName("data")
    private VerificationData data = null;

    public VerificationData getData() {
        return data;
    }


    public class VerificationData {
        @SerializedName("flashcall")
        private FlashCall flashCall;

        /**
         * Read as a long, so values above the int range fit; a missing key leaves 0.
         */
        @SerializedName("timeout_milliseconds")
        private long timeoutMilliseconds;

        /**
         * Taken from number_of_digits; a missing key leaves 0, as it does for maxCallsInWindow.
         */
        @SerializedName("number_of_digits")
        private int numberOfDigits;

        /**
         * Stays null rather than empty when the JSON has no physical_numbers key.
         */
        @SerializedName("physical_numbers")
        private String[] physicalNumbers;

        @SerializedName("max_calls_in_window")
        private int maxCallsInWindow;

        public FlashCall getFlashCall() {
            return flashCall;
        }

        public long getTimeoutMilliseconds() {
            return timeoutMilliseconds;
        }

        public int getNumberOfDigits() {
            return numberOfDigits;
        }

        public String[] getPhysicalNumbers() {
            return physicalNumbers;
        }

        public int getMaxCallsInWindow() {
            return maxCallsInWindow;
        }

        /**
         * Flash-call record holding its id, a status and a separate call_status, all kept as the
         * strings received.
         */
        public class FlashCall {
            @SerializedName("id")
            public String callId;

            @SerializedName("status")
            public String status;

            @SerializedName("call_status")
            public String callStatus;

            public String getCallStatus() {
                return callStatus;
            }

            public String getCallId() {
                return callId;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
