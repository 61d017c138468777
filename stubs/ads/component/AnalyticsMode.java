// Stand-in for the ads SDK's analytics modes.
package ads.component;

public enum AnalyticsMode implements AnalyticsTarget {
    PRIMARY,
    SECONDARY,
    FALLBACK,
}
