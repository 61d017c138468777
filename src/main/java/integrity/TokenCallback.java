/*
 * Holds the completion source and the service for one remote integrity token call, together with
 * its own named Logger.
 */
package integrity;

import playcore.CallbackStub;
import playcore.Logger;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenCallback extends CallbackStub {
    public final TaskCompletionSource completer;
    public final IntegrityService owner;
    public final Logger logTag = new Logger("OnRequestIntegrityTokenCallback");

    public TokenCallback(IntegrityService owner, TaskCompletionSource taskCompleter) {
        super();
        this.owner = owner;
        this.completer = taskCompleter;
    }
}
