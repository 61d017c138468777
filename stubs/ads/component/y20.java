// Stand-in for the ads SDK's navigation-ping configuration under R8's name y20 (y = on, z = the URL templates).
package ads.component;

import java.util.List;

public final class y20 {
    public final boolean y;
    public final List z;

    public y20(boolean enabled, List urlTemplates) {
        this.y = enabled;
        this.z = urlTemplates;
    }
}
