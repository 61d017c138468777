// Stand-in for the ads SDK's internal "all of these conditions" (Predicates.and).
package internal;

import java.util.List;

public final class AllConditions implements Condition {
    private final List conditions;

    public AllConditions(List conditions) {
        this.conditions = conditions;
    }
}
