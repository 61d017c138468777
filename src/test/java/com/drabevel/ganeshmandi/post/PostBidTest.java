package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Bids on posts (issue 10): placed from the market through the new-bid sheet, refused when out of limits or on my own
// post, and cancelled from My bids.
@RunWith(RobolectricTestRunner.class)
public class PostBidTest extends TestSupport {

    private static final String ME = "+919800000001";
    private static final String POSTER = "+919800000002";

    @Before
    public void twoTraders() {
        signIn(ME);
        trader(ME, "Suresh");
        trader(POSTER, "Ravi Kumar");
        post("p1").set(offer());
        Snackbar.latestText = null;
    }

    // A buy bid of ₹25/kg for 10 quintal on a supply post of ₹2500/quintal is stored per quintal, the post names me
    // as its last bidder, the market shows one bidder and the post's bids sheet lists the bid.
    @Test
    public void aBidFromTheMarketIsStoredAndThePostShowsOneBidder() {
        open();
        tap(R.id.button_bid_now);
        placeBid("25", "10");

        final List<DocumentSnapshot> bids = post("p1").collection("postBids").get().getResult().getDocuments();
        assertEquals(1, bids.size());
        assertEquals(ME, bids.get(0).get("bidderId"));
        assertEquals(2500.0, ((Number) bids.get(0).get("bidderBidPrice")).doubleValue(), 0.001);
        assertEquals(10.0, ((Number) bids.get(0).get("bidderBidQuantity")).doubleValue(), 0.001);
        assertEquals(ME, stored("lastBidderId"));
        assertEquals(1L, ((Number) stored("bidderCnt")).longValue());
        assertEquals("Your buy bid is placed. The seller can see it now.", text(R.id.materialTextView_bid_posting_details_message));
        tap(R.id.materialButton_bid_posting_confirmation);
        assertEquals(Collections.singletonList("1"), texts(R.id.button_bids));

        // the post's bids sheet counts and lists my bid (a bidder's name shows to the poster only)
        tap(R.id.button_bids);
        assertEquals("Bids (1) ", text(R.id.textView_no_of_bids));
        assertEquals(1, texts(R.id.textView_bidder_bid_details).size());
        assertTrue(text(R.id.textView_bidder_bid_details).startsWith("10 quintal"));
    }

    // ₹40/kg is above one and a half times the offer of ₹25/kg: the sheet says so and nothing is stored.
    @Test
    public void aPriceOutsideHalfToOneAndAHalfTimesTheOfferIsRefused() {
        open();
        tap(R.id.button_bid_now);
        placeBid("40", "10");

        final View priceLayout = shown(R.id.textInputLayout_new_bid_offer_price).get(0);
        assertEquals("The price is above one and a half times the offer price",
                ((TextView) priceLayout.findViewById(R.id.textinput_error)).getText().toString());
        assertTrue(post("p1").collection("postBids").get().getResult().isEmpty());
        assertNull(stored("lastBidderId"));
    }

    // The poster's bid button only says it is their own offer.
    @Test
    public void thePosterCannotBidOnTheirOwnPost() {
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(POSTER));
        open();
        tap(R.id.button_bid_now);

        assertEquals("This is your own offer", String.valueOf(Snackbar.latestText));
        assertTrue(shown(R.id.button_new_bid).isEmpty());
        assertTrue(post("p1").collection("postBids").get().getResult().isEmpty());
    }

    // Cancelling the bid from My bids deletes it and takes the post's bidder count back to zero.
    @Test
    public void cancellingMyBidTakesTheCountBackToZero() {
        open();
        tap(R.id.button_bid_now);
        placeBid("25", "10");
        tap(R.id.materialButton_bid_posting_confirmation);
        assertEquals(1L, ((Number) stored("bidderCnt")).longValue());

        tapTab(R.id.myActivitiesFragment);
        tap(R.id.linearLayoutCompat2);
        tap(R.id.button_more);
        tap(R.id.materialButton_post_bid_option_remove);
        tap(android.R.id.button1);

        assertTrue(post("p1").collection("postBids").get().getResult().isEmpty());
        assertEquals(0L, ((Number) stored("bidderCnt")).longValue());
        assertNull(stored("lastBidderId"));
    }

    // The market's call button opens the poster's contact screen; its call button starts the call and records me
    // among the post's callers.
    @Test
    public void callingThePosterStartsACallAndRecordsMeAmongItsCallers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open();
        tap(R.id.button_call);
        assertEquals(R.id.contactTraderFragment, destination());
        assertEquals("Ravi Kumar", text(R.id.materialTextView_trader_name));

        tap(R.id.button_call);
        final Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + POSTER, call.getDataString());
        assertEquals(ME, post("p1").collection("callers").get().getResult().getDocuments().get(0).get("phone"));
        assertEquals(1L, ((Number) stored("callerCnt")).longValue());
    }

    // The sheet of a supply post: price and quantity, the buyer's three declarations, submit.
    private void placeBid(String pricePerKg, String quintals) {
        type(R.id.editText_new_bid_offer_price, pricePerKg);
        type(R.id.editText_new_bid_offer_quantity, quintals);
        tap(R.id.checkBox_buyerCommodityPickUpDeclaration);
        tap(R.id.checkBox_buyerCommodityPaymentDeclaration);
        tap(R.id.checkBox_Share_Number_To_Seller_Declaration);
        tap(R.id.button_new_bid);
    }

    private static void trader(String phone, String name) {
        final BusinessMan man = new BusinessMan();
        man.setName(name);
        man.setPhone(phone);
        man.setHomeLocationPostalCd("560001");
        FirebaseProvider.getBusinessmen().document(phone).set(man);
    }

    private static Post offer() {
        final Post post = new Post();
        post.setPosterId(POSTER);
        post.setPosterName("Ravi Kumar");
        post.setPosterMobile(POSTER);
        post.setPostType(11);
        post.setStatus(1);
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

    private static DocumentReference post(String id) {
        return FirebaseProvider.getBusinessmen().document(POSTER).collection("posts").document(id);
    }

    private static Object stored(String field) {
        return post("p1").get().getResult().get(field);
    }

    private void open() {
        startApp();
        assertEquals(R.id.postFragment, destination());
    }
}
