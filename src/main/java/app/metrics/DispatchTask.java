/*
 * A Runnable that holds three objects and an int and, on run, dispatches by kind. Kind 0 passes
 * them to GaugeManager.d. Kind 1 fills a builder from i_2.W() with the g_2 argument and passes it,
 * together with the d_2 callback, to e_2's e. Every other kind forwards the argument and a
 * StorageTask.ProvideError to TaskListenerImpl's e.a.
 */
package app.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;

import jc.e_2;
import lc.d_2;
import lc.g_2;
import lc.i_2;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.TaskListenerImpl;

public final class DispatchTask implements Runnable {
    public final Object callback;
    public final Object argument;
    public final Object target;
    public final int kind;

    public DispatchTask(final Object callback, final Object argument, final Object target, final int kind) {
        this.kind = kind;
        // Parameters are stored crosswise, the first into target and the third into callback, so
        // callers must pass the object that run() casts to the dispatcher types first.
        this.target = callback;
        this.argument = argument;
        this.callback = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                final TaskListenerImpl eventDispatcher = (TaskListenerImpl)target;
                final Object value = argument;
                final StorageTask.ProvideError callback = (StorageTask.ProvideError)this.callback;
                eventDispatcher.e.a(value, callback);
                return;
            }
            case 0: {
                GaugeManager.d((GaugeManager)target, (String)argument, (d_2)callback);
                return;
            }
            case 1: {
                final e_2 metricTransport = (e_2)target;
                final g_2 snapshot = (g_2)argument;
                final d_2 resultCallback = (d_2)callback;
                final dc.a_2 logger = e_2.P;
                final i_2.a_2 gaugeMetricBuilder = i_2.W();
                gaugeMetricBuilder.w();
                i_2.R(gaugeMetricBuilder.z, snapshot);
                // Case 1 ends without a return because, as the last label, it simply leaves the
                // switch.
                metricTransport.e(gaugeMetricBuilder, resultCallback);
            }
        }
    }
}
