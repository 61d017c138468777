/*
 * Holds a WelcomeFragment.ResultCallback where a LocationRequestHolder.ResultListener is expected;
 * it only stores the callback.
 */
package com.drabevel.ganeshmandi.welcome;

public final class FragmentCallbackAdapter implements WelcomeFragment.LocationRequestHolder.ResultListener {
    public final WelcomeFragment.ResultCallback fragmentListener;

    public FragmentCallbackAdapter(WelcomeFragment.ResultCallback fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

}
