// Stand-in for the shared helper integrity.IntegrityServiceFactories keeps a static slot for.
package ads.component;

public final class SharedHelper {
}
