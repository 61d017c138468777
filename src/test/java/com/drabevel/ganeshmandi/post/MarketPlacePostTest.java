package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// One post's page, opened from the market through the commodity's posts: it shows the post, a bid placed from it is
// stored, and a withdrawn post only says so.
@RunWith(RobolectricTestRunner.class)
public class MarketPlacePostTest extends TestSupport {

    @Before
    public void aTomatoOffer() {
        signInBesideThePoster();
        final Post offer = supplyPost(POSTER, "TOMATO", "Tomato", "gs://ganeshmandi.appspot.com/tomato.jpg");
        offer.setDirectCallAllowed(true);
        post("p1").set(offer);
    }

    // A buy bid of ₹25/kg for 10 quintal on a supply post of ₹2500/quintal is stored per quintal and the post names
    // me as its last bidder.
    @Test
    public void aBidFromThePostPageIsStored() {
        open();
        assertEquals("Tomato", text(R.id.textView_goods_name));
        assertEquals("Ravi Kumar", text(R.id.textView_trader_name));

        tap(R.id.button_bid_now);
        placeBuyBid("25", "10");

        assertMyBidIsStored(post("p1"));
        // Confirming the bid leaves me on the post's page.
        tap(R.id.materialButton_bid_posting_confirmation);
        assertEquals(R.id.marketPlacePostFragment, destination());
    }

    // A post its poster withdraws while I look at the list shows only the message on its page, no bid button.
    @Test
    public void aWithdrawnPostOnlySaysSo() {
        startApp();
        tap(R.id.textView_goods_name);
        // The post is withdrawn after the list was shown, so the page must read the current
        // status, not the row's copy.
        post("p1").update("status", 40);
        tap(R.id.textView_supply_base_price);

        assertEquals(R.id.marketPlacePostFragment, destination());
        assertEquals(activity.getString(R.string.offer_withdrawn), text(R.id.textView_no_data));
        // A withdrawn post offers no way to bid.
        assertTrue(shown(R.id.button_bid_now).isEmpty());
    }

    // From the market: the post's goods name opens that commodity's posts, the post's offer text its page.
    private void open() {
        startApp();
        // The goods name opens the commodity's posts, and the offer text there opens the post's
        // page.
        tap(R.id.textView_goods_name);
        assertEquals(R.id.allSpecificGoodsFragment, destination());
        tap(R.id.textView_supply_base_price);
        assertEquals(R.id.marketPlacePostFragment, destination());
    }
}
