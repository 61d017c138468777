package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

// The posts of one commodity and a bid placed from them: a market row's goods name opens the
// posts of that commodity and of its related codes.
@RunWith(RobolectricTestRunner.class)
public class AllSpecificGoodsTest extends TestSupport {

    @Before
    public void postsOfThreeCodes() {
        signInBesideThePoster();
        // V00501 and V00502 are one group of related codes, V00701 another
        post("p1").set(offer("V00501", "Onion", 1));
        post("p2").set(offer("V00502", "Red onion", 2));
        post("p3").set(offer("V00701", "Potato", 3));
    }

    // Tapping "Onion" on the market lists the onion posts of both related codes, newest first, and not the potato.
    @Test
    public void theOneCommodityScreenListsThePostsOfTheRelatedCodes() {
        openOnions();

        // Onion is 1 minute old and Red onion 2, so Onion comes first; Potato is in another group.
        assertEquals(Arrays.asList("Onion", "Red onion"), texts(R.id.textView_goods_name));
    }

    // A bid of ₹25/kg for 10 quintal on the first row (the Onion offer of ₹2500/quintal) is stored and counted.
    @Test
    public void aBidFromThisScreenIsStoredAndCounted() {
        openOnions();
        tap(R.id.button_bid_now);
        placeBuyBid("25", "10");

        final List<DocumentSnapshot> bids = post("p1").collection("postBids").get().getResult().getDocuments();
        assertEquals(1, bids.size());
        assertEquals(ME, bids.get(0).get("bidderId"));
        // ₹25/kg times the 100 kg of a quintal is stored as 2500 per quintal.
        assertEquals(2500.0, ((Number) bids.get(0).get("bidderBidPrice")).doubleValue(), 0.001);
        assertEquals(1L, ((Number) post("p1").get().getResult().get("bidderCnt")).longValue());
    }

    private void openOnions() {
        openMarket();
        tap(withText(R.id.textView_goods_name, "Onion"));
        assertEquals(R.id.allSpecificGoodsFragment, destination());
    }

    private static Post offer(String goodsCd, String goodsName, int minutesOld) {
        final Post post = supplyPost(POSTER, goodsCd, goodsName, "gs://ganeshmandi.appspot.com/onion.jpg");
        post.setCommodityType(1);
        // `minutesOld` counts back from now, so a larger value is an older post.
        final Date when = new Date(System.currentTimeMillis() - minutesOld * 60_000L);
        post.setTimestamp(when);
        post.setLastUpdateTimestamp(when);
        return post;
    }
}
