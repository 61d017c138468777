// Stand-in for ConstraintLayout's ConstraintWidget (anchors, dimension behaviours, position, size, limits, baseline, visibility).
package layout;

public class Widget {
    public int horizontalResolution;
    public int verticalResolution;
    public int[] dimensionBehaviours = new int[2];
    public final Anchor leftAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;

    /**
     * Gives width even when visibility is GONE, where ConstraintWidget gives 0; getHeight
     * likewise.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
