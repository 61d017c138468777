/*
 * Turns a response-parsing exception into a ParseFailureException. It logs an error under the
 * given type as the tag, including the original exception's message. It then returns the new
 * exception, with the original as its cause, for the caller to throw.
 */
package auth;

import android.util.Log;

/* Helpers for failures that occur while parsing response strings. */
public final class ParseFailures {

    public static ParseFailureException parseFailure(Exception exception, String type, String responseJson) {
        String exceptionMessage = exception.getMessage();
        StringBuilder stringBuilder = androidx.activity.result.d_2.f("Failed to parse ", type, " for string [", responseJson, "] with exception: ");
        stringBuilder.append(exceptionMessage);
        String errorMessage = stringBuilder.toString();
        Log.e(type, errorMessage);
        return new ParseFailureException(android.support.v4.media.a_2.c("Failed to parse ", type, " for string [", responseJson, "]"), exception);
    }
}
