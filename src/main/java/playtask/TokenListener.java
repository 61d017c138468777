/*
 * Callback that receives a TokenResult once a token is ready.
 */
package playtask;

import tokens.TokenResult;

public interface TokenListener {
    public abstract void onTokenReady(TokenResult value);
}
