// Stand-in for ConstraintLayout's ConstraintWidgetContainer (a widget holding others).
package layout;

public class WidgetContainer extends Widget {
}
