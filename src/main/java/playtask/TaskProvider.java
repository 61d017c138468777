/*
 * Supplies token results as Tasks and registers listeners that are notified when a token is ready.
 */
package playtask;

import com.google.android.gms.tasks.Task;

import tokens.TokenResult;

public interface TaskProvider {
    public abstract void addListener(TokenListener TokenListener);
    public abstract Task<TokenResult> fetchTask(boolean rebind);
}
