/*
 * Runs one of several small jobs on the main thread, chosen by the integer kind fixed at
 * construction. The fields target and payload carry that job's two arguments, and run() casts them
 * back to the types its case expects. The jobs set a window background, queue a signal result,
 * forward player metadata, load errors and cache info, scan a view into a content snapshot, and
 * initialize a context. Others notify event and relay listeners, load a WebView URL, report ad
 * templates, or send a playback analytics event. Any other kind resolves a sample-rate flag into
 * an AtomicReference and wakes a thread waiting on it.
 */
package app.overlay;

import app.support.ConfigFlag;
import app.support.ConfigFlags;
import app.support.MeasurementService;
import app.support.ServiceComponent;
import app.support.ConfigStore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.analytics.ListenerCall;
import app.config.SettingsStore;
import app.services.ErrorLogger;
import app.signals.SignalCollector;
import internal.AdLog;
import app.util.SharedRef;

import ads.component.ScanResult;
import ads.component.ContentFetcher;
import ads.component.ResultQueue;
import ads.component.AnalyticsCollector;
import ads.component.PlayerListenerAdapter;
import ads.component.AdViewPresenter;
import ads.component.Future;
import ads.component.PlayerCallback;
import ads.component.SessionEvent;
import ads.component.VideoPlayer;
import ads.component.PlayerImpl;
import ads.component.SessionListener;
import ads.component.EventListener;
import ads.component.RelayEvent;
import ads.component.PlaybackState;
import ads.component.PlayerListener;
import ads.component.StringFlagKey;
import ads.component.EventSink;
import ads.component.LoadTask;
import ads.component.EventRelay;
import ads.component.FutureUtils;
import ads.component.EventTime;
import ads.component.ContentSnapshot;
import ads.component.FormatInfo;
import ads.component.SnapshotQueue;
import ads.component.AdFlags;
import ads.component.RenderedAd;
import ads.component.SignalResult;
import ads.component.PlayerEventSink;
import ads.component.ActivityCallbacks;
import ads.component.ContextInitializer;
import ads.component.DeviceInfo;
import ads.component.ActivityMonitor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MainThreadTask implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Selects the case in run(). Pairing a kind with arguments of the wrong types makes that
     * case's casts throw ClassCastException.
     */
    public final int kind;

    public MainThreadTask(Object target, Object payload, int kind, android.support.v4.media.a_2 m) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }

    /**
     * Kind 10: the string is later passed to WebView.loadUrl on the main thread.
     */
    public MainThreadTask(WebView webView, String script) {
        this.kind = 10;
        this.target = webView;
        this.payload = script;
    }

    /**
     * The first argument is stored as target and the second as payload, whatever the parameter
     * names say. BlurBackgroundTask passes itself first and the drawable second, which is the
     * order case 0 reads.
     */
    public MainThreadTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.target = payload;
        this.payload = target;
    }

    @Override
    public final void run() {
        boolean z = true;
        switch (this.kind) {
            case 0: {
                BlurBackgroundTask task = (BlurBackgroundTask) this.target;
                Drawable drawable = (Drawable) this.payload;
                task.owner.navController.getWindow().setBackgroundDrawable(drawable);
                return;
            }
            case 1: {
                SignalCollector listener = (SignalCollector) this.target;
                SignalResult[] events = (SignalResult[]) this.payload;
                Objects.requireNonNull(listener);
                // Only the first array element is used. A null first result leaves the queue
                // unchanged.
                SignalResult event = events[0];
                if (event != null) {
                    ResultQueue gmsg = listener.resultQueue;
                    Future webViewGmsg = FutureUtils.immediateFuture(event);
                    // The result is wrapped in an already-completed future and added to the front
                    // of the deque, so it comes before older items. The insert is made under the
                    // queue's monitor, matching any other code that locks it.
                    synchronized (gmsg) {
                        gmsg.items.addFirst(webViewGmsg);
                    }
                }
                return;
            }
            case 2: {
                PlayerCallback listener = (PlayerCallback) ((SharedRef) this.payload).second;
                FormatInfo metadata = (FormatInfo) this.target;
                EventSink logger = (PlayerEventSink) ((VideoPlayer) listener).eventSinkRef.get();
                // The event is sent only when the metadataEvents flag is on, the sink reference
                // still returns a sink, and metadata is present. The three MIME and codec fields
                // go into one map under fixed keys.
                if (((Boolean) SettingsStore.instance.flags.get(AdFlags.metadataEvents)).booleanValue() && logger != null && metadata != null) {
                    HashMap map = new HashMap<>();
                    map.put("audioMime", metadata.mimeType);
                    map.put("audioSampleMime", metadata.sampleMimeType);
                    map.put("audioCodec", metadata.codecs);
                    logger.dispatch("onMetadataEvent", map);
                }
                return;
            }
            case 3: {
                VideoPlayer player = (VideoPlayer) ((LoadTask) this.payload).listener;
                IOException exception = (IOException) this.target;
                PlayerListener internalListener = player.playerListener;
                if (internalListener != null) {
                    // The player's settings decide whether the raw IOException is forwarded
                    // unchanged or reported through onError as "onLoadError". With no listener
                    // set, the error is dropped.
                    if (player.settings.forwardExceptions) {
                        internalListener.onLoadException(exception);
                    } else {
                        internalListener.onError("onLoadError", exception);
                    }
                }
                return;
            }
            case 4: {
                ContentFetcher fetcher = (ContentFetcher) this.payload;
                View view = (View) this.target;
                Objects.requireNonNull(fetcher);
                try {
                    // A fresh snapshot is built from the fetcher's limits on every run, so counts
                    // from earlier scans are never carried over.
                    ContentSnapshot result = new ContentSnapshot(fetcher.maxWords, fetcher.maxSentences, fetcher.minWordLength, fetcher.ngramSize, fetcher.hashCount, fetcher.hashBits, fetcher.signatureSize, fetcher.includeWebViews);
                    ActivityMonitor paramsUtils = ErrorLogger.instance.activityMonitor;
                    Context activity;
                    // The current activity is read under the monitor's lock. With no activity, or
                    // no skipTag, the tag check is skipped and the view is always scanned.
                    synchronized (paramsUtils.lock) {
                        ActivityCallbacks launcher = (ActivityCallbacks) paramsUtils.callbacks;
                        activity = launcher == null ? null : launcher.activity;
                    }
                    if (activity != null && !TextUtils.isEmpty(fetcher.skipTag)) {
                        StringFlagKey resString = AdFlags.contentTagIdName;
                        // The tag key is a resource id looked up by the name held in the
                        // contentTagIdName flag. A view whose tag equals the fetcher's skipTag is
                        // not scanned at all.
                        String str = (String) view.getTag(activity.getResources().getIdentifier((String) SettingsStore.instance.flags.get(resString), "id", activity.getPackageName()));
                        if (str != null && str.equals(fetcher.skipTag)) {
                            return;
                        }
                    }
                    ScanResult priority = fetcher.scanView(view, result);
                    result.finish();
                    // Nothing is queued when the scan found neither text views nor web views.
                    if (priority.textViewCount != 0 || priority.webViewCount != 0) {
                        int i = priority.webViewCount;
                        // A snapshot with only text views must have at least one word and must not
                        // equal one already queued. When any web view was seen, these checks are
                        // skipped, so webViewCount 1 with wordCount 0 is still added.
                        if (i == 0) {
                            if (result.wordCount == 0) {
                                return;
                            }
                            // skip snapshots that are already queued
                            SnapshotQueue queue = fetcher.queue;
                            boolean queued;
                            synchronized (queue.lock) {
                                queued = queue.snapshots.contains(result);
                            }
                            if (queued) {
                                return;
                            }
                        }
                        fetcher.queue.add(result);
                    }

                } catch (Exception e) {
                    // Failures are logged and reported instead of thrown, so a failed scan does
                    // not propagate out of run().
                    AdLog.error("Exception in fetchContentOnUIThread", e);
                    ErrorLogger.instance.crashReporter.reportError(e, "ContentFetchTask.fetchContent");
                }
                return;
            }
            case 5:
                ((ContextInitializer) this.target).initialize((Context) this.payload);
                return;
            case 6: {
                EventSink sink = (PlayerEventSink) this.target;
                Map map = (Map) this.payload;
                int i = VideoPlayer.instances;
                // Passes the cache info map unchanged to the player's event sink under the name
                // onGcacheInfoEvent.
                sink.dispatch("onGcacheInfoEvent", map);
                return;
            }
            case 7: {
                EventListener eventListener = (EventListener) this.target;
                Object event = this.payload;
                try {
                    // Throwable is caught, including Errors, so a failing listener is logged and
                    // reported and does not escape run().
                    eventListener.onEvent(event);

                } catch (Throwable t) {
                    ErrorLogger.instance.crashReporter.logError(t, "EventEmitter.notify");
                    AdLog.error("Event emitter exception.", t);
                }
                return;
            }
            case 8: {
                AdViewPresenter presenter = (AdViewPresenter) this.target;
                // z records whether a container ViewGroup was supplied and becomes the last
                // reportTemplate argument. An ad with no view reports nothing.
                if (((ViewGroup) this.payload) == null) {
                    z = false;
                }
                RenderedAd caps = presenter.content;
                if (caps.getAdView() == null) {
                    return;
                }
                // Templates 1 and 2 are reported under their own id, and template 6 is reported as
                // both "2" and "1". For example, id 6 produces two reportTemplate calls, while an
                // id such as 3 produces none.
                if (caps.getTemplateId() == 2 || caps.getTemplateId() == 1) {
                    presenter.reporter.reportTemplate(presenter.request.placementId, String.valueOf(caps.getTemplateId()), z);
                    return;
                }
                if (caps.getTemplateId() == 6) {
                    presenter.reporter.reportTemplate(presenter.request.placementId, "2", z);
                    presenter.reporter.reportTemplate(presenter.request.placementId, "1", z);
                }
                return;
            }
            case 9: {
                EventRelay presenter = (EventRelay) this.target;
                RelayEvent event = (RelayEvent) this.payload;
                // The relay hands the event directly to its owner's delegate, with no filtering.
                presenter.owner.delegate.handle(event);
                return;
            }
            case 10:
                ((WebView) this.target).loadUrl((String) this.payload);
                return;
            case 11: {
                SessionEvent external = (SessionEvent) this.target;
                PlaybackState snapshot = (PlaybackState) this.payload;
                SessionListener sessionListener = external.listener;
                int i = DeviceInfo.sdkVersion;
                PlayerListenerAdapter pair = (PlayerListenerAdapter) sessionListener;
                PlayerImpl analytics = pair.player;
                int instances = PlayerImpl.instances;
                Objects.requireNonNull(analytics);
                AnalyticsCollector collector = (AnalyticsCollector) pair.player.analyticsCollector;
                EventTime analyticsEvent = collector.createEventTime();
                // A fresh event time is created, and the playback snapshot is sent with event code
                // 1015, wrapped in a ListenerCall of kind 5.
                collector.sendEvent(analyticsEvent, 1015, new ListenerCall(analyticsEvent, snapshot, 5));
                return;
            }
            default:
                // Runs under the reference's monitor because notify() may only be called by a
                // thread holding that monitor; otherwise it throws IllegalMonitorStateException.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference reference = (AtomicReference) this.target;
                        ServiceComponent component = (ServiceComponent) this.payload;
                        ConfigStore config = ((MeasurementService) component.service).config;
                        String appId = ((MeasurementService) component.service).getAppInfo().getAppId();
                        ConfigFlag flag = ConfigFlags.sampleRate;
                        Objects.requireNonNull(config);
                        double value;
                        parse: {
                            // An app-specific override is used when present and numeric, so "0.5"
                            // resolves through flag.resolve(0.5). A null app id, an empty override
                            // or unparsable text falls through to flag.resolve(null).
                            if (appId != null) {
                                String raw = config.overrides.lookup(appId, flag.name);
                                if (!TextUtils.isEmpty(raw)) {
                                    try {
                                        value = (Double) flag.resolve(Double.parseDouble(raw));
                                        break parse;
                                    } catch (NumberFormatException e) {
                                        // fall back to the flag's default below
                                    }
                                }
                            }
                            value = (Double) flag.resolve(null);
                        }
                        // The value is stored before the finally block calls notify(), so a thread
                        // woken from wait() on the reference sees it. notify() also runs if
                        // resolution throws, so a waiting thread is not left blocked.
                        reference.set(value);
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
        }
    }
}
