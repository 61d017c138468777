/*
 * Task completion listener that turns a finished call into a z5.o_2 record and posts it, with
 * sampling values, to the manager's handler as message 18. onComplete stops early if the manager's
 * a() is false, a global config exists with z false, the api key has no session, or the session's
 * client is not a z5.b_2. Codes come from how the task finished. Sampling values come from the
 * global config, partly replaced by a per-client policy from findMatchingRetryPolicy.
 */
package app.api.internal;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class ResultDispatcher implements com.google.android.gms.tasks.OnCompleteListener {
    public final d_2 manager;
    public final int requestId;
    public final a_2 apiKey;
    public final long timeoutMillis;
    public final long startElapsedRealtime;

    public ResultDispatcher(d_2 manager, int requestId, a_2 apiKey, long timeoutMillis, long startElapsedRealtime) {
        this.manager = manager;
        this.requestId = requestId;
        this.apiKey = apiKey;
        this.timeoutMillis = timeoutMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (!manager.a()) {
            return;
        }
        z5.t_2 config = z5.s_2.a().a;
        if (config != null && !config.z) {
            return;
        }
        b0_2 session = (b0_2) manager.H.get(apiKey);
        if (session == null) {
            return;
        }
        w5.a_2.f_2 client = session.z;
        if (!(client instanceof z5.b_2)) {
            return;
        }
        z5.b_2 baseClient = (z5.b_2) client;

        // Timing can be reported only when a positive timeoutMillis was given; the config or
        // policy can still switch it off.
        boolean enabled = timeoutMillis > 0;
        // Read from the client, not from the config, and copied into the record as is.
        int samplingPercent = baseClient.q;

        int statusCode;
        int majorCode;

        // Three outcomes: r() true gives codes 0 and 0, p() true gives 100 and -1, and any other
        // task is classified by its exception.
        if (task.r()) {
            statusCode = 0;
            majorCode = 0;
        } else if (task.p()) {
            statusCode = 100;
            majorCode = -1;
        } else {
            Exception error = task.m();
            // For a w5.b_2 error, the status's z becomes statusCode, and the connection result's z
            // becomes majorCode, or -1 when the status has none. Any other exception gives 101 and
            // -1.
            if (error instanceof w5.b_2) {
                Status status = ((w5.b_2) error).y;
                statusCode = status.z;
                v5.b_2 connectionResult = status.C;
                majorCode = connectionResult == null ? -1 : connectionResult.z;
            } else {
                statusCode = 101;
                majorCode = -1;
            }
        }

        // Defaults used when no global config exists: frequency 5000, batchSize 100, sampling 0.
        int frequency = 5000;
        int batchSize = 100;
        int samplingPercent2 = 0;
        boolean enabled2 = enabled;

        if (config != null) {
            enabled2 = enabled && config.A;
            frequency = config.B;
            batchSize = config.C;
            samplingPercent2 = config.y;

            // When the client has a v and h() is false, a matching policy is required, and without
            // one nothing is posted. The policy's A replaces the config flag, with the
            // positive-timeout test still applied. Only batchSize is overridden; frequency and
            // sampling keep their config values.
            if (baseClient.v != null && !baseClient.h()) {
                z5.e_2 policy = findMatchingRetryPolicy(session, baseClient, requestId);
                if (policy == null) {
                    return;
                }

                enabled2 = policy.A && timeoutMillis > 0;
                batchSize = policy.C;
            }
        }

        // With timing off, timeout and currentTimeMillis stay 0 and elapsedMillis stays -1.
        long currentTimeMillis = 0;
        long timeout = 0;
        int elapsedMillis = -1;
        if (enabled2) {
            timeout = timeoutMillis;
            currentTimeMillis = System.currentTimeMillis();
            // Measured on the monotonic clock: a start of 10000 and a current value of 10250 give
            // 250. The int cast wraps if the difference exceeds int range.
            elapsedMillis = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
        }

        z5.o_2 event = new z5.o_2(
                requestId,
                statusCode,
                majorCode,
                timeout,
                currentTimeMillis,
                null,
                null,
                samplingPercent,
                elapsedMillis
        );

        // The record and the three sampling values travel together in one j0_2 and are processed
        // on the handler's looper.
        Handler handler = manager.L;
        handler.sendMessage(
                handler.obtainMessage(
                        18,
                        new j0_2(event, samplingPercent2, frequency, batchSize)
                )
        );
    }

    /**
     * Returns the client's policy only when its z flag is set, the request id passes the id lists,
     * and the session's J is below the policy's C. A non-null B is an allow list, and D is then
     * ignored. When B is null, a non-null D blocks the ids it lists, and with both lists null
     * every id passes. Example: B = {3, 7} lets requestId 7 through but returns null for 5.
     */
    public static z5.e_2 findMatchingRetryPolicy(b0_2 session, z5.b_2 client, int requestId) {
        z5.c1_2 config = client.v;
        if (config == null) return null;

        z5.e_2 policy = config.B;
        if (policy == null || !policy.z) return null;

        int[] whitelist = policy.B;
        if (whitelist != null) {
            boolean matched = false;
            for (int code : whitelist) {
                if (code == requestId) {
                    matched = true;
                    break;
                }
            }
            if (!matched) return null;
        } else {
            int[] blacklist = policy.D;
            if (blacklist != null) {
                boolean matched = false;
                for (int code : blacklist) {
                    if (code == requestId) {
                        matched = true;
                        break;
                    }
                }
                if (matched) return null;
            }
        }

        // Strictly below: a J of 4 with a C of 5 passes, while a J of 5 returns null.
        if (session.J < policy.C) {
            return policy;
        }
        return null;
    }
}
