/*
 * Back-press callback that is enabled from construction and only logs a debug line, so back
 * presses it receives do not pop the screen.
 */
package com.drabevel.ganeshmandi.trade;

import android.util.Log;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        Log.d("TickAnimationFragment", "handleOnBackPressed: ");
    }
};
