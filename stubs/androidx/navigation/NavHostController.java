// Stand-in for AndroidX Navigation's NavHostController (the NavController a NavHostFragment owns); also called
// navigation.NavHostController.
package androidx.navigation;

import android.content.Context;

public class NavHostController extends NavController {
    public NavHostController(Context context) {
        super(context);
    }
}
