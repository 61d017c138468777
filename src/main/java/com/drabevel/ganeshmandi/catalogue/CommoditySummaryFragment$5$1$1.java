package com.drabevel.ganeshmandi.catalogue;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class CommoditySummaryFragment$5$1$1 extends TypeToken<Queue<com.drabevel.ganeshmandi.model.StringPair>> {
    public CommoditySummaryFragment$5$1$1() {
    }
}
