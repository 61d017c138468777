package com.drabevel.ganeshmandi.trade;

import callbacks.InitializationCallback;

public final class TradesCallback implements InitializationCallback {
    @Override
    public void onInitialized() {

    }
}
