/*
 * Callback that receives the seconds left on a countdown at each tick.
 */
package com.belnonor.verification;

public interface TimerListener {


    void getTimerTick(long secondsRemaining);


}
