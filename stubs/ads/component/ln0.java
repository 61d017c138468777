// Stand-in for the ads SDK's event reporter under R8's name ln0 (F0 = report). Nothing is sent: the reports are kept.
package ads.component;

import java.util.ArrayList;
import java.util.List;

public final class ln0 {
    public final List<oh0> reported = new ArrayList<>();

    public void F0(oh0 report) {
        reported.add(report);
    }
}
