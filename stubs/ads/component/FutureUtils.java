// Stand-in for Guava's Futures as shaded into Google Mobile Ads; also called su1 (Y = immediateFuture, f0 = addCallback).
// Its futures are finished ones; a callback added to one runs on the given executor with the value or the failure.
package ads.component;

import java.util.concurrent.Executor;

public final class FutureUtils {

    private static final class Done implements Future {
        final Object value;
        final Throwable failure;

        Done(Object value, Throwable failure) {
            this.value = value;
            this.failure = failure;
        }
    }

    public static Future immediateFuture(Object value) {
        return new Done(value, null);
    }

    public static Future immediateFailedFuture(Throwable failure) {
        return new Done(null, failure);
    }

    public static Future Y(Object value) {
        return immediateFuture(value);
    }

    // A future that is not one of these finished ones never completes here, so its callback is not called.
    public static void f0(Future future, FutureCallback callback, Executor executor) {
        if (!(future instanceof Done)) {
            return;
        }
        final Done done = (Done) future;
        executor.execute(() -> {
            if (done.failure != null) {
                callback.onFailure(done.failure);
            } else {
                callback.onSuccess(done.value);
            }
        });
    }
}
