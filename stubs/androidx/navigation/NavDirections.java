// Stand-in for AndroidX Navigation's NavDirections (an action id with its arguments); also called d1.s_2, app.ads.s_2
// and navigation.NavDirections. a() is getArguments and b() getActionId under their R8 names; a class implements either pair.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    /**
     * AndroidX declares both getters abstract; here each default calls its short-named twin, so a
     * class must override one of each pair.
     */
    default int getActionId() {
        return b();
    }

    default Bundle getArguments() {
        return a();
    }

    default Bundle a() {
        return getArguments();
    }

    default int b() {
        return getActionId();
    }
}
