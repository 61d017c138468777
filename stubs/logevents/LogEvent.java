// Stand-in for the recorded logging event (slf4j-style, as shaded into the ads SDK): its logger and arguments.
package logevents;

import loghelpers.LogSource;

public final class LogEvent {
    public LogSource logger;
    public Object[] arguments;
}
