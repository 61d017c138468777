package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.StringPair;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Keeps a per-user list of recently viewed catalogue items in shared preferences under the key
 * goodsViewed. The list is a queue of StringPair entries: first holds the goods code and second
 * holds the item encoded with vc.i_2.
 */
public final class CatalogueUtil {

    // Keeps the user's recently viewed goods, at most 8, the newest last
    public static void addRecentlyViewed(final Context context,
                                         final String goodCd,
                                         final CatalogueItem catalogueItem,
                                         final String currentUserId) {
        // The generic type token lets the stored object be read back as a queue of StringPair
        // rather than as a raw type.
        final Type goodsViewedType = new TypeToken<Queue<StringPair>>() {}.getType();
        Queue<StringPair> goodsViewed = (Queue<StringPair>) SharedPrefsUtils.getPrefObject(
                context,
                "goodsViewed",
                currentUserId,
                goodsViewedType);
        // If the stored queue is absent or empty, a fresh LinkedList is used. Otherwise any
        // earlier entry whose decoded goods code matches the item's is removed through the
        // iterator, so viewing an item again moves it to the end instead of adding a duplicate.
        if (goodsViewed != null && goodsViewed.size() > 0) {
            for (final Iterator<StringPair> iterator = goodsViewed.iterator(); iterator.hasNext();) {
                final StringPair goodsViewed_ = iterator.next();
                final String goodsViewedCd = new vc.i_2().d(
                        goodsViewed_.second,
                        CatalogueItem.class
                ).getGoodsCd();
                if (goodsViewedCd.equals(catalogueItem.getGoodsCd())) {
                    iterator.remove();
                }
            }
        } else {
            goodsViewed = new LinkedList<>();
        }
        final StringPair currentGoodsViewed = new StringPair();
        currentGoodsViewed.first = goodCd;
        currentGoodsViewed.second = new vc.i_2().j(catalogueItem);
        goodsViewed.add(currentGoodsViewed);
        // Removing from the head drops the oldest entries. For example, eight stored items plus a
        // new one make nine, and one head removal brings the queue back to eight.
        while (goodsViewed.size() > 8) {
            goodsViewed.remove();
        }
        SharedPrefsUtils.putPrefObject(
                context,
                "goodsViewed",
                currentUserId,
                goodsViewed);
    }
}
