// Stand-in for one signal the ads SDK collected.
package ads.component;

public final class SignalResult {
}
