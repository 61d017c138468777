/*
 * Single-method callback that is handed a v5.b_2 result by onConnectionFailed.
 */
package app.api.internal;

public interface ConnectionFailureCallback {
    void onConnectionFailed(v5.b_2 result);
}
