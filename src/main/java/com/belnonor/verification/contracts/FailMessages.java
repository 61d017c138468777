/*
 * Constants for error reporting: standard HTTP status codes the client compares against, and
 * client-side error codes from 801 to 818, each paired with a message string. The client codes are
 * what failure callbacks receive. For example, the call receiver passes TOO_MANY_CALLS_ERROR_CODE
 * and its message to VerificationCallbacks.notifyFailed when CallDisconnector refuses another
 * attempt.
 */
package com.belnonor.verification.contracts;

public final class FailMessages {

    // Http status codes
    public static final int HTTP_INTERNAL_SERVER_ERROR_CODE = 500;
    /**
     * These HTTP codes all lie in the 4xx and 5xx ranges, so none of them overlaps with the 8xx
     * client codes below.
     */
    public static final int HTTP_THROTTLED_CODE = 429;
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_FORBIDDEN = 403;

    public static final int HTTP_UNPROCESSABLE_ENTITY = 422;
    public static final int HTTP_STATUS_PAYMENT_REQUIRED = 402;
    public static final int HTTP_STATUS_UNAVAILABLE_FOR_LEGAL_REASONS = 451;
    public static final int HTTP_SERVER_MAX_CAPACITY_CODE = 503;

    public static final int HTTP_DUPLICATE_ENTRY_CODE = 409;

    //Custom status codes for client
    public final static int CONFIG_NULL_CODE = 801;
    public final static String CONFIG_NULL = "The config for BelnonorVerification is null. Check config or initialize properly";

    public final static int VERIFICATION_REQUEST_TIMED_OUT_CODE = 802;
    /**
     * Used when the expected call did not arrive on this phone, as opposed to TIMEOUT_ERROR below,
     * which concerns the server connection.
     */
    public final static String VERIFICATION_REQUEST_TIMED_OUT = "The BelnonorVerification request has been timed out. Call was not recieved on this phone.";

    public final static int TIMEOUT_ERROR_CODE = 803;
    public final static String TIMEOUT_ERROR = "The connection to server timed out";

    public final static int NO_CONNECTION_ERROR_CODE = 804;
    public final static String NO_CONNECTION_ERROR = "Not able to establish connection to the server";

    public final static int AUTH_FAILURE_ERROR_CODE = 805;
    public final static String AUTH_FAILURE_ERROR = "Auth failure error";

    public final static int SERVER_ERROR_CODE = 806;
    public final static String SERVER_ERROR = "Server error occured. Please report this";

    public final static int NETWORK_ERROR_CODE = 807;
    public final static String NETWORK_ERROR = "Network error";

    public final static int PARSE_ERROR_CODE = 808;
    public final static String PARSE_ERROR = "Error parsing the response / Invalid response from the server. Please report this";

    public final static int API_THROTTLED_ERROR_CODE = 809;
    public final static String API_THROTTLED_ERROR = "API throttle limit for this application has been reached. Please wait for it to reset";

    public final static int NUMBER_THROTTLED_ERROR_CODE = 810;
    public final static String NUMBER_THROTTLED_ERROR = "Throttle limit for this phone number has been reached. Please wait for it to reset";

    public final static int UNKNOWN_ERROR_CODE = 811;
    public final static String UNKNOWN_ERROR = "Unknown error occured. Please report this";

    public final static int PHONE_BUSY_ERROR_CODE = 812;
    /**
     * The message covers two causes, a busy line or a timeout, under one code.
     */
    public final static String PHONE_BUSY_ERROR = "Phone might have been busy on another call during verification. Or it's a timeout";


    public final static int CELLULAR_NETWORK_ERROR_CODE = 813;
    public final static String CELLULAR_NETWORK_ERROR = "Not able to get Cell Signal/ No country Code returned";

    public final static int INVALID_NUMBER_ERROR_CODE = 814;
    /**
     * E164 is the international phone number format, so a number lacking that form is reported
     * with this code.
     */
    public final static String INVALID_NUMBER_ERROR = "Invalid Number/ not in E164 format";

    /**
     * The call receiver raises this only while VerificationSession reports a verification in
     * progress.
     */
    public final static int TOO_MANY_CALLS_ERROR_CODE = 815;
    public final static String TOO_MANY_CALLS_ERROR = "Too many calls in window. Please try again.";

    public final static int UNAVAILABLE_FOR_LEGAL_REASONS_ERROR_CODE = 816;
    public final static String UNAVAILABLE_FOR_LEGAL_REASONS_ERROR = "Service not available in your region.";

    public final static int PAYMENT_REQUIRED_ERROR_CODE = 817;
    public final static String PAYMENT_REQUIRED_ERROR = "Payment required for service to work.";

    /**
     * Last code in the client sequence; its message tells the user to make contact about the
     * failed request.
     */
    public final static int BAD_REQUEST_ERROR_CODE = 818;
    public final static String BAD_REQUEST_ERROR = "There was an issue making request to the server. Please contact Northwind";

}
