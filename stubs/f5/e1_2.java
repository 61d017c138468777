// Stand-in for the ads SDK's app-settings store under R8's name f5.e1_2: a (its lock), p (the settings JSON and when it was
// saved), g (the editor of its SharedPreferences, none until loaded), c (runnables to run when the settings change);
// i = wait until loaded, j = notify the change.
package f5;

import android.content.SharedPreferences;

import java.util.ArrayList;

import ads.component.q60;

public final class e1_2 {
    public final Object a = new Object();
    public q60 p = new q60("", 0L);
    public SharedPreferences.Editor g;
    public final ArrayList<Runnable> c = new ArrayList<>();
    public boolean changed;

    public void i() {
    }

    public void j() {
        changed = true;
    }
}
