// Stand-in for ConstraintLayout's ConstraintAnchor (its margin and its solver variable).
package layout;

public final class Anchor {
    public int margin;
    public Object solverVariable;
}
