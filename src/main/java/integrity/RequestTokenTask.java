/*
 * Carries one token request to the integrity service on the connection's handler. execute builds
 * the request from the decoded nonce and the project number, then calls the remote proxy with a
 * TokenCallback that holds the completion source. A RemoteException is logged and fails the task
 * with code -100. Failures reported to handleFailure are passed on to the base class, and a
 * RemoteServiceException is first wrapped in an IntegrityException with code -9.
 */
package integrity;

import android.os.RemoteException;

import playcore.IntegrityServiceProxy;
import playcore.RemoteServiceException;
import playcore.ServiceTask;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestTokenTask extends ServiceTask {
    public final IntegrityService owner;
    public final byte[] nonceBytes;
    public final Long cloudProjectNumber;
    public final TaskCompletionSource completer;
    public final TokenRequest request;

    public RequestTokenTask(
            IntegrityService owner, TaskCompletionSource taskCompleter, byte[] nonceBytes, Long cloudProjectNumber,
            TaskCompletionSource completer, TokenRequest request) {
        // The first completion source goes to the base class; IntegrityTokenProviderImpl passes
        // the same instance again as completer.
        super(taskCompleter);
        this.owner = owner;
        this.nonceBytes = nonceBytes;
        this.cloudProjectNumber = cloudProjectNumber;
        this.completer = completer;
        this.request = request;
    }
    @Override
    public final void execute() {
        // Needs connection.service to be an IntegrityServiceProxy by the time the handler runs
        // this.
        try {
            IntegrityService value = this.owner;
            ((IntegrityServiceProxy) value.connection.service).requestIntegrityToken(IntegrityService.createRequest(
                    value,
                    this.nonceBytes,
                    this.cloudProjectNumber),
                    new TokenCallback(
                            this.owner,
                            this.completer));
        } catch (RemoteException remoteException) {
            this.owner.logger.error(remoteException, "requestIntegrityToken(%s)", this.request);
            // Only this catch path completes the task inside execute; on success the completion
            // source is handed to the TokenCallback instead.
            this.completer.setException(new IntegrityException(-100, remoteException));
        }
    }

    @Override
    public final void handleFailure(Exception value) {
        if (value instanceof RemoteServiceException) {
            super.handleFailure(new IntegrityException(-9, value));
        } else {
            super.handleFailure(value);
        }
    }
}
