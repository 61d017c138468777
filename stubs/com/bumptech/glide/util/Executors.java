// Stand-in for Glide's Executors. Short name kept as called: b = directExecutor().
package com.bumptech.glide.util;

import java.util.concurrent.Executor;

public final class Executors {

    public static final Executor b = Runnable::run;
}
