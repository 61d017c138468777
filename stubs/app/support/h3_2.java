// Stand-in for Firebase Analytics' persisted measurement state under R8's name app.support.h3_2 (q = its consent,
// z = whether the session has timed out by a time, N = the session id).
package app.support;

public final class h3_2 {
    public Consent consent;
    public Value N;

    public Consent q() {
        return consent;
    }

    public interface Consent {
        boolean f(a7.g_2 type);
    }

    public interface Value {
        long a();
    }

    public boolean sessionTimedOut;

    public boolean z(long nowMillis) {
        return sessionTimedOut;
    }
}
