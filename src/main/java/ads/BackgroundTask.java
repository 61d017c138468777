/*
 * A Runnable whose mode picks one of two jobs. Mode 0 loads app settings for a ListenerHolder
 * target, and any other mode calls E() on the a field of a b3_2 target. The target is cast by
 * mode, so a mismatched mode and target fail with ClassCastException when run.
 */
package ads;

import app.support.b3_2;

import android.content.Context;

import ads.component.ja_2;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean force;

    /**
     * nowDrag is stored as force and is read only by mode 0, where it is passed to ja_2.h.
     */
    public BackgroundTask(Object target, boolean nowDrag, int mode) {
        this.mode = mode;
        this.target = target;
        this.force = nowDrag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ListenerHolder listener = (ListenerHolder) target;
                boolean nowDrag = force;
                Objects.requireNonNull(listener);
                // The start time is kept so a failure can be logged with the elapsed milliseconds.
                long retc = System.currentTimeMillis();
                try {
                    String appIdentifier = listener.config.y;

                    ja_2 appSettings;

                    Context client = listener.context;
                    // The listener's context is passed through resolveContext before it is handed
                    // to ja_2.h.
                    client = ListenerHolder.resolveContext(client);

                    boolean forceRefresh = listener.forceRefresh;

                    // ja_2.h runs under the ja_2 class lock, so concurrent tasks never call it at
                    // the same time. Each run creates a new cached thread pool for it.
                    synchronized (ja_2.class) {
                        appSettings = ja_2.h(appIdentifier, client, Executors.newCachedThreadPool(), nowDrag, forceRefresh);
                    }

                    appSettings.k();
                } catch (NullPointerException e) {
                    // Only NullPointerException is caught and logged with code 2027 and the
                    // elapsed time. Any other exception escapes run.
                    listener.logger.c(2027, System.currentTimeMillis() - retc, e);
                }
                break;
            }
            default:
                ((b3_2) target).a.E();
                break;
        }
    }
}
