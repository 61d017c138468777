/*
 * Implements Callback with a call method that does nothing when invoked.
 */
package com.drabevel.ganeshmandi.deal;

import callback.Callback;

public final class NoOpCallback implements Callback {

    @Override
    public final void call() {
    }
}
