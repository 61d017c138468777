/*
 * Gson type token for reading a queue of StringPair from JSON.
 */
package com.drabevel.ganeshmandi.catalogue;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class ViewedGoodsQueueType extends TypeToken<Queue<com.drabevel.ganeshmandi.model.StringPair>> {
    public ViewedGoodsQueueType() {
    }
}
