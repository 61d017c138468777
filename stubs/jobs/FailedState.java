// Stand-in for kotlinx.coroutines' CompletedExceptionally: a state that failed with cause.
package jobs;

public class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
