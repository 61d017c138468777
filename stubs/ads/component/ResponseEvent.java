package ads.component;

// Stand-in for the Google Mobile Ads event type AdResponse.accept takes.
public final class ResponseEvent {
}
