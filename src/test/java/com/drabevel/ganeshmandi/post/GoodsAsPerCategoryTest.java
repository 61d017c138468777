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

// The posts of one commodity category (issue 11), reached from a chip of the market's category header, and a bid
// placed from it (issue 10).
@RunWith(RobolectricTestRunner.class)
public class GoodsAsPerCategoryTest extends TestSupport {

    private static final String ME = "+919800000001";
    private static final String POSTER = "+919800000002";

    @Before
    public void postsOfTwoCategories() {
        signIn(ME);
        trader(ME, "Suresh");
        trader(POSTER, "Ravi Kumar");
        post("p1").set(offer("Tomato", 1, 1));
        post("p2").set(offer("Onion", 1, 2));
        post("p3").set(offer("Mango", 2, 3));
    }

    // The vegetables chip lists the two vegetable posts, newest first, and not the mango.
    @Test
    public void theCategoryScreenListsOnlyThatCategorysPosts() {
        openVegetables();

        assertEquals(R.id.goodsAsPerCategoryFragment, destination());
        assertEquals(Arrays.asList("Onion", "Tomato"), texts(R.id.textView_goods_name));
    }

    // A buy bid of ₹25/kg for 10 quintal on the tomato offer is stored per quintal and the post counts one bidder.
    @Test
    public void aBidPlacedFromItIsStoredAndThePostCountsOneBidder() {
        openVegetables();
        tap(shown(R.id.button_bid_now).get(1));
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
        assertEquals(10.0, ((Number) bids.get(0).get("bidderBidQuantity")).doubleValue(), 0.001);
        final DocumentSnapshot tomato = post("p1").get().getResult();
        assertEquals(ME, tomato.get("lastBidderId"));
        assertEquals(1L, ((Number) tomato.get("bidderCnt")).longValue());
        assertEquals("Your buy bid is placed. The seller can see it now.",
                text(R.id.materialTextView_bid_posting_details_message));
    }

    private void openVegetables() {
        startApp();
        assertEquals(R.id.postFragment, destination());
        tap(withText(R.id.chip_good_category, "Vegetables"));
    }

    private static void trader(String phone, String name) {
        final BusinessMan man = new BusinessMan();
        man.setName(name);
        man.setPhone(phone);
        man.setHomeLocationPostalCd("560001");
        FirebaseProvider.getBusinessmen().document(phone).set(man);
    }

    // A supply offer of 10 quintal at ₹2500/quintal; a later `minutes` is a newer post.
    private static Post offer(String goodsName, int commodityType, int minutes) {
        final Post post = new Post();
        post.setPosterId(POSTER);
        post.setPosterName("Ravi Kumar");
        post.setPosterMobile(POSTER);
        post.setPostType(11);
        post.setStatus(1);
        post.setCommodityType(commodityType);
        post.setGoodsCd(goodsName.toUpperCase());
        post.setPostalCd("560001");
        post.setOfferPrice(2500);
        post.setOfferedQuantity(10);
        post.setMinLotSize(1);
        post.setGoodsPhotoUrl("gs://ganeshmandi.appspot.com/tomato.jpg");
        final Date at = new Date(System.currentTimeMillis() - 3_600_000L + minutes * 60_000L);
        post.setTimestamp(at);
        post.setLastUpdateTimestamp(at);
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
