// Stand-in for the ads SDK's background task base (execute = the work to run off the main thread).
package app.util;

public abstract class BackgroundTask {
    public abstract void execute();
}
