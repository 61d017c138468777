// Stand-in for ConstraintLayout's LinearSystem: a variable per anchor, and the equalities fixing them (value kept per variable).
package solver;

import java.util.HashMap;
import java.util.Map;

import layout.Anchor;

public final class EquationSystem {
    public final Map<Object, Integer> equalities = new HashMap<>();

    public Object createVariable(Anchor anchor) {
        return anchor.solverVariable != null ? anchor.solverVariable : new Object();
    }

    public void addEquality(Object variable, int value) {
        equalities.put(variable, value);
    }
}
