// Stand-in for the ads SDK's internal condition (a predicate; only combined here).
package internal;

public interface Condition {
}
