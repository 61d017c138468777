package com.drabevel.ganeshmandi.deal;

import callbacks.CompletionCallback;

public final class NoOpCompletionCallback implements CompletionCallback {

    @Override
    public void onComplete() {
    }
}
