// Stand-in for Firebase Analytics' measurement flag definitions read here (sampleRate, default 1.0).
package app.support;

public final class ConfigFlags {
    public static final ConfigFlag sampleRate = new ConfigFlag("measurement.sample_rate", 1.0);
}
