package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// One post's page, opened from the market through the commodity's posts: it shows the post, a bid placed from it is
// stored, and a withdrawn post only says so.
@RunWith(RobolectricTestRunner.class)
public class MarketPlacePostTest extends TestSupport {

    private static final String ME = "+919800000001";
    private static final String POSTER = "+919800000002";

    @Before
    public void twoTraders() {
        signIn(ME);
        trader(ME, "Suresh");
        trader(POSTER, "Ravi Kumar");
    }

    // A buy bid of ₹25/kg for 10 quintal on a supply post of ₹2500/quintal is stored per quintal and the post names
    // me as its last bidder.
    @Test
    public void aBidFromThePostPageIsStored() {
        post().set(offer(1));
        open();
        assertEquals("Tomato", text(R.id.textView_goods_name));
        assertEquals("Ravi Kumar", text(R.id.textView_trader_name));

        tap(R.id.button_bid_now);
        type(R.id.editText_new_bid_offer_price, "25");
        type(R.id.editText_new_bid_offer_quantity, "10");
        tap(R.id.checkBox_buyerCommodityPickUpDeclaration);
        tap(R.id.checkBox_buyerCommodityPaymentDeclaration);
        tap(R.id.checkBox_Share_Number_To_Seller_Declaration);
        tap(R.id.button_new_bid);

        final List<DocumentSnapshot> bids = post().collection("postBids").get().getResult().getDocuments();
        assertEquals(1, bids.size());
        assertEquals(ME, bids.get(0).get("bidderId"));
        assertEquals(2500.0, ((Number) bids.get(0).get("bidderBidPrice")).doubleValue(), 0.001);
        assertEquals(10.0, ((Number) bids.get(0).get("bidderBidQuantity")).doubleValue(), 0.001);
        assertEquals(ME, post().get().getResult().get("lastBidderId"));
        assertEquals(1L, ((Number) post().get().getResult().get("bidderCnt")).longValue());
        assertEquals("Your buy bid is placed. The seller can see it now.", text(R.id.materialTextView_bid_posting_details_message));
        tap(R.id.materialButton_bid_posting_confirmation);
        assertEquals(R.id.marketPlacePostFragment, destination());
    }

    // A post its poster withdraws while I look at the list shows only the message on its page, no bid button.
    @Test
    public void aWithdrawnPostOnlySaysSo() {
        post().set(offer(1));
        startApp();
        tap(R.id.textView_goods_name);
        post().update("status", 40);
        tap(R.id.textView_supply_base_price);

        assertEquals(R.id.marketPlacePostFragment, destination());
        assertEquals(activity.getString(R.string.offer_withdrawn), text(R.id.textView_no_data));
        assertTrue(shown(R.id.button_bid_now).isEmpty());
    }

    // From the market: the post's goods name opens that commodity's posts, the post's offer text its page.
    private void open() {
        startApp();
        tap(R.id.textView_goods_name);
        assertEquals(R.id.allSpecificGoodsFragment, destination());
        tap(R.id.textView_supply_base_price);
        assertEquals(R.id.marketPlacePostFragment, destination());
    }

    private static void trader(String phone, String name) {
        final BusinessMan man = new BusinessMan();
        man.setName(name);
        man.setPhone(phone);
        man.setHomeLocationPostalCd("560001");
        FirebaseProvider.getBusinessmen().document(phone).set(man);
    }

    private static Post offer(int status) {
        final Post post = new Post();
        post.setPosterId(POSTER);
        post.setPosterName("Ravi Kumar");
        post.setPosterMobile(POSTER);
        post.setPostType(11);
        post.setStatus(status);
        post.setGoodsCd("TOMATO");
        post.setPostalCd("560001");
        post.setOfferPrice(2500);
        post.setOfferedQuantity(10);
        post.setMinLotSize(1);
        post.setDirectCallAllowed(true);
        post.setGoodsPhotoUrl("gs://ganeshmandi.appspot.com/tomato.jpg");
        post.setTimestamp(new Date());
        post.setExpiryDate(new Date(System.currentTimeMillis() + 86_400_000L));
        final Map<String, Map<String, String>> goods = new HashMap<>();
        goods.put("goodsName", Collections.singletonMap("en", "Tomato"));
        post.setCatalogueItemMapTranslated(goods);
        final Map<String, Map<String, String>> place = new HashMap<>();
        place.put("area", Collections.singletonMap("en", "Yeshwanthpur"));
        place.put("district", Collections.singletonMap("en", "Bangalore"));
        place.put("state", Collections.singletonMap("en", "Karnataka"));
        post.setLocMapTranslated(place);
        return post;
    }

    private static DocumentReference post() {
        return FirebaseProvider.getBusinessmen().document(POSTER).collection("posts").document("p1");
    }
}
