package com.drabevel.ganeshmandi.trade;

import b5.c_2;

public final class TradeCallback implements c_2 {
    @Override
    public final void a() {
    }
}
