// Stand-in for the named logger source (slf4j-style, as shaded into the ads SDK) that QueueLogger records events for.
package loghelpers;

public final class LogSource {
    public String name;
}
