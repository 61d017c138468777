// Stand-in for Firebase Analytics' measurement service under R8's name app.support.w3_2: A the session component, E its
// configuration, q its persisted state, L its clock, o its logs, B its service client.
package app.support;

import ads.component.ha_2;

public final class w3_2 {
    public ha_2 session;
    public Config E;
    public h3_2 state;
    public Object L;
    public Logs logs;
    public Client client;

    public ha_2 A() {
        return session;
    }

    public h3_2 q() {
        return state;
    }

    public Logs o() {
        return logs;
    }

    public Client B() {
        return client;
    }

    // z = whether a flag is on for an app.
    public interface Config {
        boolean z(String appId, Object flag);
    }

    // The measurement logs (J verbose, E error).
    public static final class Logs {
        public Log J;
        public Log E;
    }

    public interface Log {
        void a(String message);

        void b(String message, Object value);
    }

    // N = hand the session id to a binder callback.
    public interface Client {
        void N(s6.t0_2 callback, Long sessionId);
    }
}
