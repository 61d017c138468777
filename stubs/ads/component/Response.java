// Stand-in for the ads SDK's loaded JS engine result that QueueLogger.onEngineLoaded receives.
package ads.component;

public final class Response {
}
