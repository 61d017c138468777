/*
 * Holds one static TimerListener, so setting it through any instance replaces it for all
 * instances.
 */
package com.belnonor.verification;

public class Timer {

    public void setTimerListener(TimerListener timerListener) {
        Timer.listener = timerListener;
    }

    public static  TimerListener listener;
}
