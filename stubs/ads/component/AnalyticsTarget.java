// Stand-in for the ads SDK's analytics mode type that AppUtils.selectAnalyticsMode returns.
package ads.component;

public interface AnalyticsTarget {
}
