// Stand-in for Firebase Performance's GaugeManager; d(manager, sessionId, appState) is the flush it schedules for a session.
// Nothing is sent: the session flushed last is kept.
package com.google.firebase.perf.session.gauges;

import lc.d_2;

public final class GaugeManager {
    public String lastFlushedSessionId;

    public static void d(GaugeManager manager, String sessionId, d_2 appState) {
        manager.lastFlushedSessionId = sessionId;
    }
}
