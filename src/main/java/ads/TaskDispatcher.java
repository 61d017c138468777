/*
 * Implements ps1.zza as three jobs chosen by kind, casting arg1, arg2 and the input o to the types
 * each job expects. Kind 0 stores app-settings JSON from a response and reports the outcome to a
 * listener. Kind 1 starts native video rendering in a web view and returns a future tied to that
 * render. Any other kind looks up a cached entry for the request key and returns a future holding
 * the key, the config and what was found.
 */
package ads;

import android.content.SharedPreferences;

import app.services.ErrorLogger;

import androidx.lifecycle.r_2;

import d5.v2_2;

import f5.e1_2;

import ads.component.ad1;
import ads.component.bn;
import ads.component.bz0;
import ads.component.c51;
import ads.component.cg1;
import ads.component.cn;
import ads.component.dg1;
import ads.component.dn;
import ads.component.e52;
import ads.component.et0;
import ads.component.ez0;
import ads.component.gn;
import ads.component.hb0;
import ads.component.hd1;
import ads.component.Future;
import ads.component.jn;
import ads.component.k30;
import ads.component.kc0;
import ads.component.kf1;
import ads.component.ln0;
import ads.component.mc0;
import ads.component.mf1;
import ads.component.mg1;
import ads.component.mh1;
import ads.component.nb0;
import ads.component.oh0;
import ads.component.ps1;
import ads.component.q60;
import ads.component.rh1;
import ads.component.sf1;
import ads.component.sg1;
import ads.component.FutureUtils;
import ads.component.tf1;
import ads.component.u70;
import ads.component.ug1;
import ads.component.vj0;
import ads.component.vk0;
import ads.component.zc1;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements ps1 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * The id argument becomes kind, which selects the branch in zza. A kind other than 0 or 1
     * takes the cache branch.
     */
    public TaskDispatcher(Object arg1, Object arg2, int id) {
        this.kind = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Future zza(Object o) throws JSONException {
        switch (this.kind) {
            case 0: {
                rh1 listener = (rh1) this.arg1;
                mh1 record = (mh1) this.arg2;
                JSONObject response = (JSONObject) o;
                // A missing or non-boolean isSuccessful counts as false. In that case settings are
                // left alone, but the record and listener are still updated.
                boolean optBoolean = response.optBoolean("isSuccessful", false);
                if (optBoolean) {
                    // getString throws JSONException when appSettingsJson is absent, and zza lets
                    // it propagate. A successful response without the key therefore never reaches
                    // the listener.
                    String str = response.getString("appSettingsJson");
                    ErrorLogger registry = ErrorLogger.instance;
                    e1_2 settings = (e1_2) registry.settings.c();
                    settings.i();
                    Object lock;
                    lock = settings.a;
                    // The settings lock guards p, the editor writes and the runnable list, so the
                    // compare-and-replace below is atomic.
                    synchronized (lock) {
                        Objects.requireNonNull(registry.clock);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only a non-null string that differs from the stored one replaces p.
                        // Resending identical JSON takes the else branch instead.
                        if (str != null && !str.equals(settings.p.e)) {
                            settings.p = new q60(str, currentTimeMillis);
                            SharedPreferences.Editor editor = settings.g;
                            if (editor != null) {
                                // The JSON and its update time are persisted with apply, which
                                // writes asynchronously. With a null editor, the change lives only
                                // in memory.
                                editor.putString("app_settings_json", str);
                                settings.g.putLong("app_settings_last_update_ms", currentTimeMillis);
                                settings.g.apply();
                            }
                            settings.j();
                            // Each runnable in settings.c runs on the calling thread while the
                            // lock is still held.
                            for (Runnable runnable : (ArrayList<Runnable>) settings.c) {
                                runnable.run();
                            }
                        } else {
                            q60 current = settings.p;
                            // For unchanged or null JSON, only the stored entry's f is set to the
                            // current time.
                            current.f = currentTimeMillis;
                        }
                    }
                }
                // The record receives the success flag before its h() result is passed to the
                // listener.
                record.Z(optBoolean);
                listener.b(record.h());
                return FutureUtils.Y(null);
            }
            case 1: {
                et0 renderer = (et0) this.arg1;
                JSONObject request = (JSONObject) this.arg2;
                hb0 webView = (hb0) o;
                Objects.requireNonNull(renderer);
                u70 result = new u70(webView);
                // The first argument to mc0 is 5 when renderer.a.b is non-null and 4 otherwise.
                webView.F(renderer.a.b != null ? new mc0(5, 0, 0) : new mc0(4, 0, 0));
                kc0 client = webView.x();
                v2_2 renderListener = new v2_2(renderer, webView, result, null);
                ((nb0) client).E = renderListener;
                webView.L0("google.afma.nativeAds.renderVideo", request);
                return result;
            }
            default: {
                ad1 loader = (ad1) this.arg1;
                vk0 component = (vk0) this.arg2;
                hd1 request = (hd1) o;
                Objects.requireNonNull(loader);
                // A null key skips the cache entirely and yields a future of null.
                tf1 key = request.b;
                k30 adConfig = request.a;
                sf1 cached = null;
                if (key != null) {
                    mf1 cache = (mf1) loader.a;
                    // The cache lock covers the lookup, the hit and miss counters, the stat reset
                    // and cache.b().
                    synchronized (cache) {
                        kf1 entry = (kf1) cache.a.get(key);
                        if (entry != null) {
                            entry.d.a();
                            entry.b();
                            if (entry.a.isEmpty()) {
                                cached = null;
                            } else {
                                // On a non-empty entry, one item is removed from entry.a. A hit
                                // increments entry.d.e and sets its y flag.
                                cached = (sf1) entry.a.remove();
                                if (cached != null) {
                                    dg1 stats = entry.d;
                                    stats.e += 1;
                                    stats.b.y = true;
                                }
                            }
                            if (cached == null) {
                                // An entry that yields nothing increments cache.c.e, while a key
                                // with no entry increments cache.c.d instead.
                                cache.c.e += 1;
                            }
                            dg1 entryStats = entry.d;
                            // The snapshot is taken before y and z are reset, so the event reports
                            // this lookup. For example, a hit sets y to true just above, and the
                            // snapshot keeps that true.
                            cg1 snapshot = entryStats.b.a();
                            cg1 current = entryStats.b;
                            current.y = false;
                            current.z = 0;
                            // The cache event is built and sent only on a hit.
                            if (cached != null) {
                                dn eventBuilder = jn.v();
                                bn cacheBuilder = cn.v();
                                cacheBuilder.p();
                                e52 statsBuilder = gn.v();
                                boolean snapshotFlag = snapshot.y;
                                // Before each setter, the builder's A flag is checked; when set,
                                // n() is called and A is cleared. The same step repeats before
                                // every write.
                                if (statsBuilder.A) {
                                    statsBuilder.n();
                                    statsBuilder.A = false;
                                }
                                gn.y((gn) statsBuilder.z, snapshotFlag);
                                int snapshotCount = snapshot.z;
                                if (statsBuilder.A) {
                                    statsBuilder.n();
                                    statsBuilder.A = false;
                                }
                                gn.z((gn) statsBuilder.z, snapshotCount);
                                if (cacheBuilder.A) {
                                    cacheBuilder.n();
                                    cacheBuilder.A = false;
                                }
                                cn.x((cn) cacheBuilder.z, (gn) statsBuilder.j());
                                eventBuilder.p(cacheBuilder);
                                jn event = (jn) eventBuilder.j();
                                ln0 reporter = cached.a.zzb().f;
                                Objects.requireNonNull(reporter);
                                // The finished event goes to the reporter of the cached item's
                                // component, wrapped in oh0 with 7.
                                reporter.F0(new oh0(event, 7));
                            }

                        } else {
                            cache.c.d += 1;
                        }
                        cache.b();
                    }
                }
                Future future;
                if (key == null) {
                    future = FutureUtils.Y(null);
                } else {
                    // The cache-hit notification needs both a cached item and adConfig. Otherwise
                    // the result is still returned, with cached possibly null.
                    if ((cached != null) && (adConfig != null)) {
                        vj0 components = component.zzb();
                        sg1 tracker = components.c;
                        ug1 cacheHit = ug1.NOTIFY_CACHE_HIT;
                        ez0 handler = components.h;
                        Objects.requireNonNull(handler);
                        bz0 defaultValue = bz0.a;
                        mg1 task = tracker.b(cacheHit, handler.a(adConfig, new r_2(handler, 7), new e.o_2(handler, 6), defaultValue)).a();
                        // The notification task gets two callbacks: c51 runs on components.j, and
                        // loader.c runs on loader.b.
                        FutureUtils.f0(task, new c51(components, 1), components.j);

                        FutureUtils.f0(task, loader.c, loader.b);
                    }
                    // The result carries the key, the config and the cached item, which is null on
                    // a miss.
                    future = FutureUtils.Y(new zc1(key, adConfig, cached));
                }
                return future;
            }
        }

    }
}
