// Stand-in for the logger interface (slf4j-style, as shaded into the ads SDK) that QueueLogger implements.
package ads.component;

public interface Logger {
    String getTag();

    void info(String message, Object... parameters);

    void infoPair(String message, Object tag, Object value);

    void debugPair(String message, Object tag, Object value);

    void logSending(Object... parameters);

    void logException(Throwable throwable);

    boolean isEnabled();

    void errorThrowable(String message, Throwable throwable);

    void warnThrowable(String message, Throwable throwable);

    boolean isDebugEnabled();

    void logMessage(String message);

    void trace(String message);

    void debugArgs(String message, Object... parameters);

    void infoValue(String message, Object tag);

    void warn(String message, Object tag);

    void onHostsChanged(Object hosts);
}
