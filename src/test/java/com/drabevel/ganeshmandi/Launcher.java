package com.drabevel.ganeshmandi;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main: runs LauncherRun (MainActivity under Robolectric, driven by the actions typed on
 * standard input) through JUnit, which sets Robolectric up.
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) {
        // JUnitCore runs LauncherRun through its RobolectricTestRunner, which builds the Android
        // environment that a plain main would not have.
        final Result result = new JUnitCore().run(LauncherRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.flush();
        // Exit code 0 only when the run passed. The explicit exit also ends any threads still
        // running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
