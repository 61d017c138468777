// Stand-in for the Google Mobile Ads event type AdResponse.accept takes.
package ads.component;

public final class ResponseEvent {
}
