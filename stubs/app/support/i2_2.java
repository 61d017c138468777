// Stand-in for Firebase Analytics' measurement flag definitions under R8's name app.support.i2_2 (p0 = the session id flag).
package app.support;

public final class i2_2 {
    public static final ConfigFlag p0 = new ConfigFlag("measurement.session_id.enabled", Boolean.TRUE);
}
