package com.drabevel.ganeshmandi.catalogue;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class CommoditySummaryFragment$3 extends TypeToken<Queue<com.drabevel.ganeshmandi.model.StringPair>> {
    public CommoditySummaryFragment$3() {
    }
}
