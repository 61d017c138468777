// Stand-in for Play services' TaskApiCall built by TaskApiCall.Builder (R8's s0_2): it runs the builder's execute consumer.
package app.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class s0_2<A extends w5.a_2.b_2, ResultT> extends TaskApiCall<A, ResultT> {
    private final TaskApiCall.Builder<A, ResultT> builder;

    public s0_2(TaskApiCall.Builder<A, ResultT> builder, v5.d_2[] features, boolean autoResolve, int methodKey) {
        super(features, autoResolve, methodKey);
        this.builder = builder;
    }

    @Override
    public void doExecute(A apiClient, TaskCompletionSource<ResultT> tcs) {
        builder.execute.accept(apiClient, tcs);
    }
}
