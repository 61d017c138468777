package com.drabevel.ganeshmandi.trade;

import b5.c_2;

public final class EmptyCallback implements c_2 {
    @Override
    public void a() {
    }
}
