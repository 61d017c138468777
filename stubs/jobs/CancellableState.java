// Stand-in for kotlinx.coroutines' CompletedWithCancellation: a result with the function to run if it is cancelled.
package jobs;

import functions.UnaryFunction;

public final class CancellableState {
    public final Object result;
    public final UnaryFunction onCancellation;

    public CancellableState(Object result, UnaryFunction onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
