// Stand-in for the latest result a ResultAwaiter waits for (Firebase installations-style answer).
package ads.component;

public final class LatestResult {
}
