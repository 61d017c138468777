/*
 * Starts an integrity token request and returns a Task at once, before the service answers. With
 * no connection or an invalid nonce it returns an already-failed task and queues nothing.
 * Otherwise it decodes the nonce, registers a TaskCompletionSource as pending on the connection
 * under its lock, and counts the bind. It then posts a ServiceRequestRunnable that carries a
 * RequestTokenTask to the connection's handler, so the remote call and the task's completion
 * happen later.
 */
package integrity;

import android.util.Base64;
import android.util.Log;

import app.api.internal.PendingTaskListener;

import playcore.Logger;
import playcore.ServiceConnectionManager;
import playcore.ServiceRequestRunnable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

public final class IntegrityTokenProviderImpl implements IntegrityTokenProvider {
    public final IntegrityService service;
    public IntegrityTokenProviderImpl(IntegrityService service) {
        super();
        this.service = service;
    }

    @Override
    public final Task<TokenResponse> requestToken(TokenRequest tokenRequest) {
        IntegrityService service = this.service;
        ServiceConnectionManager handle = service.connection;
        Task result;

        // A missing connection fails the task with code -2, and nothing is registered or posted.
        if (handle == null) {
            result = Tasks.forException(new IntegrityException(-2, null));
        } else {
            // The cast needs an IntegrityTokenRequest; any other TokenRequest subclass throws
            // ClassCastException to the caller instead of returning a failed task.
            tokenRequest = (IntegrityTokenRequest) tokenRequest;
            byte[] nonce;
            // A nonce that is not valid Base64 fails the task with code -13 and wraps the
            // decoder's exception.
            try {
                // flags 10 = URL_SAFE | NO_WRAP
                nonce = Base64.decode(tokenRequest.getNonce(), 10);
            } catch (IllegalArgumentException illegalArgumentException) {
                return Tasks.forException(new IntegrityException(-13, illegalArgumentException));
            }

            tokenRequest = (IntegrityTokenRequest) tokenRequest;
            Long cloudProjectNumber = tokenRequest.getCloudProjectNumber();

            Logger services = service.logger;
            Object objArray[] = new Object[1];
            objArray[0] = tokenRequest;
            services.info("requestIntegrityToken(%s)", objArray);
            // The same completion source is registered as pending, handed twice to
            // RequestTokenTask and posted, and its task is what the caller receives.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

            ServiceConnectionManager connection = service.connection;
            RequestTokenTask requestTask = new RequestTokenTask(service, taskCompletionSource, nonce, cloudProjectNumber, taskCompletionSource, tokenRequest);

            synchronized (connection.lock) {
                connection.pendingTasks.add(taskCompletionSource);
                taskCompletionSource.task.addListener(new PendingTaskListener(connection, taskCompletionSource, 1));
            }
            synchronized (connection.lock) {
                // getAndIncrement returns the count before this call, so the first request sees 0
                // and does not log; the second sees 1 and logs, and the count becomes 2.
                if (connection.bindCount.getAndIncrement() > 0) {
                    Logger logger = connection.logger;
                    Object[] args = new Object[0];
                    Objects.requireNonNull(logger);
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", Logger.format(logger.tag, "Already connected to the service.", args));
                    }
                }
            }

            ServiceRequestRunnable runnable = new ServiceRequestRunnable(connection, taskCompletionSource, requestTask);
            // The remote request runs later on the handler's thread, not on the caller's.
            connection.getHandler().post(runnable);

            Task task = taskCompletionSource.task;
            result = task;
        }
        return result;
    }
}
