/*
 * TimerListener with an empty tick callback, usable wherever a listener is required but no
 * per-tick work is.
 */
package com.drabevel.ganeshmandi.welcome;

import com.belnonor.verification.TimerListener;

public final class TimerTickListener implements TimerListener {
    @Override
    public final void getTimerTick(long millisUntilFinished) {
        // Timer ticks need no handling.
    }
}
