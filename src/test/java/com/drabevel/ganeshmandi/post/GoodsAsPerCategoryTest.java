package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

// The posts of one commodity category, reached from a chip of the market's category header, and a bid
// placed from it.
@RunWith(RobolectricTestRunner.class)
public class GoodsAsPerCategoryTest extends TestSupport {

    @Before
    public void postsOfTwoCategories() {
        signInBesideThePoster();
        post("p1").set(offer("Tomato", 1, 1));
        post("p2").set(offer("Onion", 1, 2));
        // Mango is of commodity type 2, outside the vegetables chip, which takes type 1.
        post("p3").set(offer("Mango", 2, 3));
    }

    // The vegetables chip lists the two vegetable posts, newest first, and not the mango.
    @Test
    public void theCategoryScreenListsOnlyThatCategorysPosts() {
        openVegetables();

        assertEquals(R.id.goodsAsPerCategoryFragment, destination());
        // Onion is 2 minutes after the base time and Tomato 1, so Onion is newer and comes first.
        assertEquals(Arrays.asList("Onion", "Tomato"), texts(R.id.textView_goods_name));
    }

    // A buy bid of ₹25/kg for 10 quintal on the tomato offer is stored per quintal and the post counts one bidder.
    @Test
    public void aBidPlacedFromItIsStoredAndThePostCountsOneBidder() {
        openVegetables();
        // The second row is the tomato offer, because Onion comes first.
        tap(shown(R.id.button_bid_now).get(1));
        placeBuyBid("25", "10");

        assertMyBidIsStored(post("p1"));
    }

    private void openVegetables() {
        openMarket();
        tap(withText(R.id.chip_good_category, "Vegetables"));
    }

    // A supply offer of 10 quintal at ₹2500/quintal; a later `minutes` is a newer post.
    private static Post offer(String goodsName, int commodityType, int minutes) {
        final Post post = supplyPost(POSTER, goodsName.toUpperCase(), goodsName, "gs://ganeshmandi.appspot.com/tomato.jpg");
        post.setCommodityType(commodityType);
        // The base time is an hour ago, and `minutes` counts forward from it: 3 gives 57 minutes
        // ago.
        final Date at = new Date(System.currentTimeMillis() - 3_600_000L + minutes * 60_000L);
        post.setTimestamp(at);
        post.setLastUpdateTimestamp(at);
        return post;
    }
}
