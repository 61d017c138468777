/*
 * Immutable pairing of a register task and an unregister task. runnable is always the shared
 * NoOpRunnable.INSTANCE, so no extra action is attached.
 */
package app.api.internal;

public final class ListenerRegistration {
    public final TaskMethod registerTask;
    public final ListenerTask unregisterTask;
    public final Runnable runnable;

    public ListenerRegistration(TaskMethod registerTask, ListenerTask unregisterTask) {
        Runnable r = NoOpRunnable.INSTANCE;
        this.registerTask = registerTask;
        this.unregisterTask = unregisterTask;
        this.runnable = r;
    }
}
