// Stand-in for the ads SDK's internal event details (only passed along here).
package internal;

public class EventInfo {
}
