/*
 * Turns an ExecutionException into an already-failed future carrying its cause, or the exception
 * itself when the cause is null.
 */
package ads.component;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailureHandler implements Converter {
    public static final ExecutionFailureHandler INSTANCE = new ExecutionFailureHandler();

    @Override
    public final Future apply(Object obj) {
        final Throwable exception = (ExecutionException) obj;
        return FutureUtils.immediateFailedFuture(exception.getCause() != null ? exception.getCause() : exception);
    }
}
