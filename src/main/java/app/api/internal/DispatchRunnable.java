/*
 * Runs one of several unrelated jobs chosen by taskId, casting the untyped payload and target
 * fields to the types that job expects. Ids 0 to 8 each have their own case, and every other id
 * falls to the default branch. A wrong pairing of id and objects fails with ClassCastException
 * only when run() executes. The two constructors fill the same three final fields but take the
 * object arguments in different orders, so callers must match the order to the overload they use.
 * Each case ends with its own return or throw, so no case falls through into the next.
 */
package app.api.internal;

import app.support.h3_2;
import app.support.i2_2;
import app.support.l2_2;
import app.support.t5_2;
import app.support.w3_2;
import app.support.w6_2;
import app.support.y4_2;

import android.os.RemoteException;
import android.util.Log;

import ads.component.bv0;
import ads.component.cx;
import ads.component.gc2;
import ads.component.ha_2;
import ads.component.j70;
import ads.component.oa2;
import ads.component.pq0;
import ads.component.pw0;
import ads.component.rb2;
import ads.component.vr0;
import ads.component.xb0;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import s6.ob_2;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object payload;
    public final Object target;

    public DispatchRunnable(final Object payload, final Object target, final int taskId) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // The outer result is checked first, then the nested one. A failure at either level
            // goes to the handler's b method. On success the accessor and scopes are stored, and k
            // is called only while the handler's e flag is set. Whichever branch runs, p() on
            // coordinator.D is called afterwards.
            case 0: {
                z5.m0_2 resolveAccountResponse;

                final r0_2 coordinator = (r0_2) this.payload;
                final e7.l_2 signInResponse = (e7.l_2) this.target;
                v5.b_2 connectionResult = signInResponse.z;
                if (connectionResult.N0()) {
                    resolveAccountResponse = signInResponse.A;
                    // A missing nested response throws NullPointerException here instead of being
                    // reported through b, and p() is then skipped.
                    Objects.requireNonNull(resolveAccountResponse, "null reference");
                    final v5.b_2 resolveResult;
                    connectionResult = resolveResult = resolveAccountResponse.A;
                    if (resolveResult.N0()) {
                        final ClientCallbacks callbacks = coordinator.E;
                        final z5.j_2 accountAccessor = resolveAccountResponse.M0();
                        final Set scopes = coordinator.B;
                        final e0_2 connectionHandler = (e0_2) callbacks;
                        Objects.requireNonNull(connectionHandler);
                        // Both values are required; if either is null the case is logged and a new
                        // v5.b_2 built with code 4 is reported through b instead.
                        if (accountAccessor != null && scopes != null) {
                            connectionHandler.c = accountAccessor;
                            connectionHandler.d = scopes;
                            // The fields are assigned before the flag test, so the values are kept
                            // even when k is not called here.
                            if (connectionHandler.e) {
                                connectionHandler.a.k(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connectionHandler.b(new v5.b_2(4, null, null));
                        }
                    } else {
                        final String value = String.valueOf(resolveResult);
                        final Exception ex = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(value), ex);
                        ((e0_2) coordinator.E).b(resolveResult);
                    }
                } else {
                    ((e0_2) coordinator.E).b(connectionResult);
                }
                ((z5.b_2) coordinator.D).p();
                return;
            }
            // Hands the payload map to the a method of the target's y field, together with the
            // string "pubVideoCmd".
            case 1: {
                final xb0 eventTarget = (xb0) this.target;
                final Map map = (Map) this.payload;
                eventTarget.y.a("pubVideoCmd", map);
                return;
            }
            // Passes the payload straight to the target's n method.
            case 2: {
                ((pq0) this.target).n((vr0) this.payload);
                return;
            }
            // Sends the target's a() result to the payload's S1. A RemoteException is passed to
            // j70.e with an empty message and is not rethrown.
            case 3: {
                final pw0 provider = (pw0) this.target;
                final cx callback = (cx) this.payload;
                try {
                    callback.S1(provider.a());
                } catch (RemoteException ex2) {
                    j70.e("", ex2);
                }
                return;
            }
            // An oa2 thrown by rb2.J is logged and rethrown wrapped in an unchecked
            // RuntimeException, so it leaves run() on whatever thread executes this job.
            case 4: {
                final gc2 message = (gc2) this.payload;
                try {
                    rb2.J(message);
                    return;
                } catch (oa2 cause) {
                    bv0.c("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", cause);
                    throw new RuntimeException(cause);
                }
            }
            // sessionId stays null unless all four checks pass: the i2_2.p0 flag, the
            // ANALYTICS_STORAGE check, settings.z returning false for the current wall-clock time,
            // and a nonzero stored N value. Only the first two checks log a message when they
            // fail.
            case 5: {
                final ha_2 service = ((w3_2) ((y4_2) this.payload).z_3).A();
                ob_2.z.zza_3().zza();
                Long sessionId = null;
                if (((w3_2) service.z_3).E.z(null, i2_2.p0)) {
                    if (((w3_2) service.z_3).q().q().f(a7.g_2.ANALYTICS_STORAGE)) {
                        final h3_2 settings = ((w3_2) service.z_3).q();
                        // This only null-checks L; the time that is tested comes from
                        // System.currentTimeMillis() directly.
                        Objects.requireNonNull(((w3_2) service.z_3).L);
                        // N.a() is read twice, once for the zero test and again for the value that
                        // is kept.
                        if (!settings.z(System.currentTimeMillis()) && ((w3_2) service.z_3).q().N.a() != 0L) {
                            sessionId = ((w3_2) service.z_3).q().N.a();
                        }
                    } else {
                        ((w3_2) service.z_3).o().J.a("Analytics storage consent denied; will not get session id");
                    }
                } else {
                    ((w3_2) service.z_3).o().J.a("getSessionId has been disabled.");
                }
                // A found id is delivered through B().N. Otherwise the target's O2 is called with
                // null, and a RemoteException from that call is logged rather than thrown.
                if (sessionId != null) {
                    ((w3_2) ((y4_2) this.payload).z_3).B().N((s6.t0_2) this.target, sessionId);
                } else {
                    try {
                        ((s6.t0_2) this.target).O2(null);
                    } catch (RemoteException ex3) {
                        ((w3_2) ((y4_2) this.payload).z_3).o().E.b("getSessionId failed with exception", ex3);
                    }
                }
                return;
            }
            // With no service in t5.C, only an error message is logged. Otherwise the target is
            // passed to Preconditions.i and then to r0. The payload's y() runs only if r0 returned
            // without a RemoteException.
            case 6: {
                final t5_2 t5 = (t5_2) this.payload;
                final l2_2 measurementService = t5.C;
                if (measurementService == null) {
                    ((w3_2) t5.z_3).o().E.a("Failed to send measurementEnabled to service");
                } else {
                    try {
                        com.google.android.gms.common.internal.Preconditions.i((w6_2) this.target);
                        measurementService.r0((w6_2) this.target);
                        ((t5_2) this.payload).y();
                    } catch (RemoteException cause3) {
                        ((w3_2) ((t5_2) this.payload).z_3).o().E.b("Failed to send measurementEnabled to the service", cause3);
                    }
                }
                return;
            }
            // When the target task's p() is true, c.w() is called and the continuation b is never
            // run. Otherwise b.then runs on the task: its value goes to c.v, and any exception
            // goes to c.u.
            case 7: {
                if (((com.google.android.gms.tasks.Task) this.target).p()) {
                    ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).c.w();
                } else {
                    final Object then;
                    try {
                        then = ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).b.then((com.google.android.gms.tasks.Task) this.target);
                    } catch (com.google.android.gms.tasks.RuntimeExecutionException executionException) {
                        // A RuntimeExecutionException is unwrapped so that c.u receives the
                        // underlying Exception. A null cause or a cause that is not an Exception
                        // leaves the wrapper itself to be reported.
                        if (executionException.getCause() instanceof Exception) {
                            ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).c.u((Exception) executionException.getCause());
                        } else {
                            ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).c.u(executionException);
                        }
                        // Returning here keeps c.v from also being called after a failure has been
                        // reported.
                        return;
                    } catch (Exception ex6) {
                        ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).c.u(ex6);
                        return;
                    }
                    ((com.google.android.gms.tasks.ContinueWithCompletion) this.payload).c.v(then);
                }
                return;
            }
            // b.then receives the target task's n() value and must return a task. The payload is
            // then registered on that task three times, through h, f and b, all using the
            // TaskExecutors.b executor.
            case 8: {
                final com.google.android.gms.tasks.Task then2;
                try {
                    then2 = ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).b.then(((com.google.android.gms.tasks.Task) this.target).n());
                } catch (com.google.android.gms.tasks.RuntimeExecutionException executionException) {
                    if (executionException.getCause() instanceof Exception) {
                        ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).a((Exception) executionException.getCause());
                    } else {
                        ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).a(executionException);
                    }
                    return;
                } catch (CancellationException cancelled) {
                    ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).onCanceled();
                    return;
                } catch (Exception ex7) {
                    ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).a(ex7);
                    return;
                }
                // A null continuation result is reported through a as a NullPointerException;
                // nothing is registered in that case.
                if (then2 == null) {
                    ((com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload).a(new NullPointerException("Continuation returned null"));
                } else {
                    final java.util.concurrent.Executor executor = com.google.android.gms.tasks.TaskExecutors.b;
                    then2.h(executor, (com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload);
                    then2.f(executor, (com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload);
                    then2.b(executor, (com.google.android.gms.tasks.OnSuccessTaskCompletion) this.payload);
                }
                return;
            }
            // Any id outside 0 to 8 lands here, so payload must be an a9.g_2 and target an a9.m_2.
            // The g_2 lock b is held while c is read and the listener is called. The task's e is
            // read under the task's own lock a, so the locks are always taken in the order g_2.b,
            // then task.a. A null c means nothing is called.
            default: {
                synchronized (((a9.g_2) this.payload).b) {
                    a9.b_2 listener;
                    if ((listener = ((a9.g_2) this.payload).c) != null) {
                        Exception exception;
                        final a9.m_2 task = (a9.m_2) this.target;
                        synchronized (task.a) {
                            exception = task.e;
                        }
                        listener.a(exception);
                    }
                    return;
                }
            }
        }
    }

    // Same fields as the three-argument constructor, with the object arguments in the opposite order.
    public DispatchRunnable(final Object target, final Object payload, final int taskId, android.support.v4.media.a_2 marker) {
        // marker is never read; it only distinguishes this overload from the three-argument
        // constructor.
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }
}
