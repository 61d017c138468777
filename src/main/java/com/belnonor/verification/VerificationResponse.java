package com.belnonor.verification;

import app.annotation.Alias;

class VerificationResponse extends RequestBase {

    @Alias("data")
    private VerificationData data = null;

    public VerificationData getData() {
        return data;
    }


    public class VerificationData {
        @Alias("flashcall")
        private FlashCall flashCall;

        @Alias("timeout_milliseconds")
        private long timeoutMilliseconds;

        @Alias("number_of_digits")
        private int numberOfDigits;

        @Alias("physical_numbers")
        private String[] physicalNumbers;

        @Alias("max_calls_in_window")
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

        public class FlashCall {
            @Alias("id")
            public String callId;

            @Alias("status")
            public String status;

            @Alias("call_status")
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
