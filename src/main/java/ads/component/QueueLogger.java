/*
 * Serves two unrelated roles through three loosely typed fields. Built from a LogSource and a
 * queue, it acts as a Logger: each logging call becomes a LogEvent carrying the source and an
 * argument array, appended to the queue. Built from an engine holder, engine and request record,
 * it acts as a success callback that installs the loaded engine in the holder. Methods of one role
 * cast the fields to the types the matching constructor stores, so an instance must only be used
 * in the role it was built for.
 */
package ads.component;

import internal.AdLog;
import logevents.LogEvent;
import loghelpers.LogSource;
import ads.component.Logger;

import java.util.Queue;

public final class QueueLogger implements SuccessCallback, Logger {
    /**
     * Queue in the logger role, JsEngineHolder in the callback role; likewise engine is the source
     * name or the JsEngine, and source the LogSource or RequestRecord.
     */
    public Object sink;
    public Object engine;
    public Object source;

    public QueueLogger(LogSource logLevelFactory, Queue logData) {
        source = logLevelFactory;
        engine = logLevelFactory.name;
        sink = logData;
    }


    /**
     * Only the source and argument array are set on the event; any level or message passed to the
     * callers stops before here. A null array is allowed and queued as-is.
     */
    public final void enqueue(Object[] map) {
        LogEvent logEvent = new LogEvent();

        System.currentTimeMillis();
        logEvent.logger = (LogSource) source;
        Thread.currentThread().getName();
        logEvent.arguments = map;

        ((Queue<LogEvent>)sink).add(logEvent);
    }

    /**
     * A trailing Throwable is stripped before queuing: arguments ("a", 5, ex) queue as ("a", 5),
     * and a lone (ex) queues an empty array; without one the array is queued unchanged.
     */
    public final void logFormatted(int warn, String message, Object[] parameters) {
        final Throwable thrown =
                parameters.length == 0
                        || !(parameters[parameters.length - 1] instanceof Throwable)
                        ? null
                        : (Throwable) parameters[parameters.length - 1];

        if (thrown != null) {
            if (parameters.length == 0) {
                throw new IllegalStateException(
                        "non-sensical empty or null argument array");
            }
            Object[] argArray = new Object[parameters.length - 1];
            if (argArray.length > 0) {
                System.arraycopy(parameters, 0, argArray, 0, argArray.length);
            }
            enqueue(argArray);
        } else {
            enqueue(parameters);
        }
    }

    @Override
    public void onEngineLoaded(Object disposableEngine) {
        Response dispose = (Response) disposableEngine;
        // All holder updates happen under its lock so the state reset, engine swap and report
        // appear together to other threads holding the same lock.
        synchronized (((JsEngineHolder) sink).lock) {
            ((JsEngineHolder) sink).state =
                    0;
            // Retire the previous engine only if one exists and is not this same instance, so
            // reloading the current engine never marks it destroyable.
            if (((JsEngineHolder) sink).currentEngine != null
                    && (JsEngine) engine != ((JsEngineHolder) sink).currentEngine) {
                AdLog.debug(
                        "New JS engine is loaded, marking previous one as destroyable.");
                ((JsEngineHolder) sink).currentEngine.markDestroyable();
            }
            ((JsEngineHolder) sink).currentEngine =
                    (JsEngine) engine;
            // Reporting needs both the flag and a registered listener; the record is marked
            // successful just before it is built and sent.
            if ((Boolean) Flags.engineLoadReporting.get()) {
                ResponseListener responseListener =
                        ((JsEngineHolder) sink).responseListener;
                if (responseListener != null) {
                    ((RequestRecord) source).setSuccess(true);
                    responseListener.report(((RequestRecord) source).build());
                }
            }
        }
    }

    public QueueLogger(JsEngineHolder holder, JsEngine jsEngine, RequestRecord record) {
        sink = holder;
        engine = jsEngine;
        source = record;
    }

    @Override
    public String getTag() {
        // In the logger role this is the LogSource's name stored by the first constructor.
        return (String) engine;
    }

    @Override
    public void info(String lineLevel, Object... parameters) {
        logFormatted(4, lineLevel, parameters);
    }

    @Override
    public void infoPair(String lineLevel, Object tag, Object message) {
        logPair(4, lineLevel, tag, message);
    }

    @Override
    public void debugPair(String lineLevel, Object tag, Object message) {
        logPair(5, lineLevel, tag, message);
    }

    @Override
    public void logSending(Object... parameters) {
        logFormatted(
                5,
                "Sending {}/{}, id={} to {}/{}:{}, query:\n{}",
                parameters);
    }

    @Override
    public void logException(Throwable throwable) {
        // Queues an event with null arguments; the throwable is not recorded.
        enqueue(null);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void errorThrowable(String lineLevel, Throwable throwable) {
        enqueue(null);
    }

    @Override
    public void warnThrowable(String message, Throwable thrown) {
        enqueue(null);
    }

    /**
     * A Throwable value is dropped, leaving only the tag; otherwise tag and value are queued in
     * that order.
     */
    public final void logPair(int warn, String lineLevel, Object tag, Object value) {
        if (value instanceof Throwable) {
            enqueue(
                    new Object[]{
                            tag
                    });
        } else {
            enqueue(
                    new Object[]{
                            tag,
                            value
                    });
        }
    }

    public final void logSingle(int trace, String message, Object tag) {
        enqueue(
                new Object[]{
                        tag
                });
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void logMessage(String message) {
        enqueue(null);
    }

    @Override
    public void trace(String message) {
        enqueue(null);
    }

    @Override
    public void debugArgs(String message, Object... parameters) {
        logFormatted(2, message, parameters);
    }

    @Override
    public void infoValue(String lineLevel, Object tag) {
        logSingle(4, lineLevel, tag);
    }

    @Override
    public void warn(String lineLevel, Object tag) {
        logSingle(2, lineLevel, tag);
    }

    @Override
    public void onHostsChanged(Object o) {
        // The changed-at value o becomes the sole queued argument.
        logSingle(3, "Local hosts database has changed at {}, clearing cache", o);
    }
}
