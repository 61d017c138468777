// Stand-in for media3's AnalyticsListener.EventTime (when an analytics event happened).
package ads.component;

/**
 * This is empty, unlike media3's EventTime, which carries timestamps, the timeline and the media
 * period.
 */
public final class EventTime {
}
