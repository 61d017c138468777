// Stand-in for the ads SDK's internal event payload (only cast here).
package internal;

public class EventPayload {
}
