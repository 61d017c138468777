package app.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

public class TaskApiCallTest {

    @Test
    public void aBuiltCallRunsItsExecuteAndWithoutFeaturesDoesNotAutoResolve() {
        final TaskApiCall.Builder<w5.a_2.b_2, String> builder = TaskApiCall.builder();
        builder.execute = (client, completion) -> ((TaskCompletionSource<String>) completion).setResult("done");
        final TaskApiCall<w5.a_2.b_2, String> call = builder.build();
        final TaskCompletionSource<String> completion = new TaskCompletionSource<>();

        // The client is null: the execute set above ignores it, so no client has to be built.
        call.doExecute(null, completion);

        assertEquals("done", completion.getTask().getResult());
        // No features were set, so autoResolve stays false.
        assertFalse(call.autoResolve);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCallWithoutExecuteIsRefused() {
        // build() refuses a builder with no execute set.
        TaskApiCall.builder().build();
    }
}
