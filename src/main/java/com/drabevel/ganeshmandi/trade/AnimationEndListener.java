/*
 * Navigates away from the tick animation screen once its animation ends, choosing where to go from
 * the trade type. The type comes as a one-element array shared with the fragment that created this
 * listener, so the value read is the one current when the animation ends. Types 2 and 3 run the
 * trades-fragment action with the type in the bundle, types 11 and 12 run the my-posts action with
 * an empty bundle, and any other type does nothing.
 */
package com.drabevel.ganeshmandi.trade;

import android.animation.Animator;
import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavController;

import java.util.HashMap;

public final class AnimationEndListener implements Animator.AnimatorListener {

    /**
     * Used only in onAnimationEnd; this listener never changes either field.
     */
    public final NavController navController;
    public final int[] tradeType;

    public AnimationEndListener(NavController navController, int[] tradeType) {
        this.navController = navController;
        this.tradeType = tradeType;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // f() is null-checked before F is read from it, and navigation happens only while F equals
        // the tick animation fragment id.
        if(navController.f() != null
                && navController.f().F == R.id.tickAnimationFragment) {
            if (tradeType[0] == 2 || tradeType[0] == 3) {
                // The type goes into a map and is copied into the bundle only if the key is
                // present, which is always true here, so the bundle always carries tradeType as an
                // int.
                HashMap<String, Object> arguments = new HashMap<>();
                arguments.put("tradeType", tradeType[0]);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("tradeType")) {
                    bundle.putInt("tradeType", (Integer) arguments.get("tradeType"));
                }
                navController.k(
                        R.id.action_tickAnimationFragment_to_tradesFragment,
                        bundle,
                        null);
            }
            else if(tradeType[0] == 12 || tradeType[0] == 11) {
                navController.k(
                        R.id.action_tickAnimationFragment_to_myPostsFragment,
                        new Bundle(),
                        null);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
