// Stand-in for Play services Tasks' TaskExecutors; also called g7.n_2 (MAIN_THREAD as a, the immediate executor as b).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    /** Runs each command later on the main looper. */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static final Executor a = MAIN_THREAD;

    /** The executor that runs each command at once, on the calling thread (R8 name b; its class g7.d0_2). */
    public static final Executor b = Runnable::run;

    private TaskExecutors() {
    }
}
