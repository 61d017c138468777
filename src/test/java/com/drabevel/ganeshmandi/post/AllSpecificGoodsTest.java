package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The posts of one commodity (issue 11) and a bid placed from them (issue 10): a market row's goods name opens the
// posts of that commodity and of its related codes.
@RunWith(RobolectricTestRunner.class)
public class AllSpecificGoodsTest extends TestSupport {

    private static final String ME = "+919800000001";
    private static final String POSTER = "+919800000002";

    @Before
    public void postsOfThreeCodes() {
        signIn(ME);
        trader(ME, "Suresh");
        trader(POSTER, "Ravi Kumar");
        // V00501 and V00502 are one group of related codes, V00701 another
        post("p1").set(offer("V00501", "Onion", 1));
        post("p2").set(offer("V00502", "Red onion", 2));
        post("p3").set(offer("V00701", "Potato", 3));
    }

    // Tapping "Onion" on the market lists the onion posts of both related codes, newest first, and not the potato.
    @Test
    public void theOneCommodityScreenListsThePostsOfTheRelatedCodes() {
        openOnions();

        assertEquals(Arrays.asList("Onion", "Red onion"), texts(R.id.textView_goods_name));
    }

    // A bid of ₹25/kg for 10 quintal on the first row (the Onion offer of ₹2500/quintal) is stored and counted.
    @Test
    public void aBidFromThisScreenIsStoredAndCounted() {
        openOnions();
        tap(R.id.button_bid_now);
        type(R.id.editText_new_bid_offer_price, "25");
        type(R.id.editText_new_bid_offer_quantity, "10");
        tap(R.id.checkBox_buyerCommodityPickUpDeclaration);
        tap(R.id.checkBox_buyerCommodityPaymentDeclaration);
        tap(R.id.checkBox_Share_Number_To_Seller_Declaration);
        tap(R.id.button_new_bid);

        final List<DocumentSnapshot> bids = post("p1").collection("postBids").get().getResult().getDocuments();
        assertEquals(1, bids.size());
        assertEquals(ME, bids.get(0).get("bidderId"));
        assertEquals(2500.0, ((Number) bids.get(0).get("bidderBidPrice")).doubleValue(), 0.001);
        assertEquals(1L, ((Number) post("p1").get().getResult().get("bidderCnt")).longValue());
    }

    private void openOnions() {
        startApp();
        assertEquals(R.id.postFragment, destination());
        tap(withText(R.id.textView_goods_name, "Onion"));
        assertEquals(R.id.allSpecificGoodsFragment, destination());
    }

    private static void trader(String phone, String name) {
        final BusinessMan man = new BusinessMan();
        man.setName(name);
        man.setPhone(phone);
        man.setHomeLocationPostalCd("560001");
        FirebaseProvider.getBusinessmen().document(phone).set(man);
    }

    private static Post offer(String goodsCd, String goodsName, int minutesOld) {
        final Post post = new Post();
        post.setPosterId(POSTER);
        post.setPosterName("Ravi Kumar");
        post.setPosterMobile(POSTER);
        post.setPostType(11);
        post.setStatus(1);
        post.setGoodsCd(goodsCd);
        post.setCommodityType(1);
        post.setPostalCd("560001");
        post.setOfferPrice(2500);
        post.setOfferedQuantity(10);
        post.setMinLotSize(1);
        post.setGoodsPhotoUrl("gs://ganeshmandi.appspot.com/onion.jpg");
        final Date when = new Date(System.currentTimeMillis() - minutesOld * 60_000L);
        post.setTimestamp(when);
        post.setLastUpdateTimestamp(when);
        post.setExpiryDate(new Date(System.currentTimeMillis() + 86_400_000L));
        final Map<String, Map<String, String>> goods = new HashMap<>();
        goods.put("goodsName", Collections.singletonMap("en", goodsName));
        post.setCatalogueItemMapTranslated(goods);
        final Map<String, Map<String, String>> place = new HashMap<>();
        place.put("area", Collections.singletonMap("en", "Yeshwanthpur"));
        place.put("district", Collections.singletonMap("en", "Bangalore"));
        place.put("state", Collections.singletonMap("en", "Karnataka"));
        post.setLocMapTranslated(place);
        return post;
    }

    private static DocumentReference post(String id) {
        return FirebaseProvider.getBusinessmen().document(POSTER).collection("posts").document(id);
    }
}
