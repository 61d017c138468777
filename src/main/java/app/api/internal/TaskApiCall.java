/*
 * Base for one API call. doExecute runs it against a client and a TaskCompletionSource. The call
 * carries required features, an auto-resolve flag and a method key. Builder collects these, and
 * build() requires execute before creating an s0_2.
 */
package app.api.internal;

public abstract class TaskApiCall<A extends w5.a_2.b_2, ResultT> {
    public final v5.d_2[] features;
    public final boolean autoResolve;
    public final int methodKey;

    public TaskApiCall(v5.d_2[] features, boolean autoResolve, int methodKey) {
        this.features = features;
        // autoResolve is forced to false when features is null, so the builder's default of true
        // takes effect only once features is set.
        this.autoResolve = features != null && autoResolve;
        this.methodKey = methodKey;
    }

    public abstract void doExecute(A apiClient, com.google.android.gms.tasks.TaskCompletionSource<ResultT> tcs);

    public static <A extends w5.a_2.b_2, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    public static final class Builder<A extends w5.a_2.b_2, ResultT> {
        public Acceptor execute;
        public v5.d_2[] features;
        public boolean autoResolve = true;
        public int requestId = 0;

        public final TaskApiCall<A, ResultT> build() {
            // build() checks through Preconditions.b that execute was set, passing the message
            // shown.
            com.google.android.gms.common.internal.Preconditions.b(this.execute != null, "execute parameter required");
            return new s0_2(this, this.features, this.autoResolve, this.requestId);
        }
    }
}
