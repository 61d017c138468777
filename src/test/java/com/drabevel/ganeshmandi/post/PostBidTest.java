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
import com.drabevel.ganeshmandi.model.Post;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// Bids on posts: placed from the market through the new-bid sheet, refused when out of limits or on my own
// post, and cancelled from My bids.
@RunWith(RobolectricTestRunner.class)
public class PostBidTest extends TestSupport {

    @Before
    public void twoTraders() {
        signInBesideThePoster();
        final Post offer = supplyPost(POSTER, "TOMATO", "Tomato", "gs://ganeshmandi.appspot.com/tomato.jpg");
        // Direct calls are allowed so that the market row shows the call button the calling test
        // taps.
        offer.setDirectCallAllowed(true);
        post("p1").set(offer);
        // Reset so that a snackbar left by an earlier test cannot satisfy this test's check.
        Snackbar.latestText = null;
    }

    // A buy bid of ₹25/kg for 10 quintal on a supply post of ₹2500/quintal is stored per quintal, the post names me
    // as its last bidder, the market shows one bidder and the post's bids sheet lists the bid.
    @Test
    public void aBidFromTheMarketIsStoredAndThePostShowsOneBidder() {
        openMarket();
        tap(R.id.button_bid_now);
        // ₹25 a kg is 2500 a quintal, the same as the offer.
        placeBuyBid("25", "10");

        assertMyBidIsStored(post("p1"));
        // The stored bid is checked before the confirmation is dismissed.
        tap(R.id.materialButton_bid_posting_confirmation);
        // The bids button shows the number of bidders.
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
        openMarket();
        tap(R.id.button_bid_now);
        // 40 > 1.5 × 25 = 37.5. The matching floor would be 12.5.
        placeBuyBid("40", "10");

        final View priceLayout = shown(R.id.textInputLayout_new_bid_offer_price).get(0);
        assertEquals("The price is above one and a half times the offer price",
                ((TextView) priceLayout.findViewById(R.id.textinput_error)).getText().toString());
        assertTrue(post("p1").collection("postBids").get().getResult().isEmpty());
        // A refused bid must not touch the post's fields either.
        assertNull(stored("lastBidderId"));
    }

    // The poster's bid button only says it is their own offer.
    @Test
    public void thePosterCannotBidOnTheirOwnPost() {
        // The current user becomes the poster before the market opens, so the row is drawn for the
        // poster.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(POSTER));
        openMarket();
        tap(R.id.button_bid_now);

        assertEquals("This is your own offer", String.valueOf(Snackbar.latestText));
        assertTrue(shown(R.id.button_new_bid).isEmpty());
        assertTrue(post("p1").collection("postBids").get().getResult().isEmpty());
    }

    // Cancelling the bid from My bids deletes it and takes the post's bidder count back to zero.
    @Test
    public void cancellingMyBidTakesTheCountBackToZero() {
        openMarket();
        tap(R.id.button_bid_now);
        placeBuyBid("25", "10");
        tap(R.id.materialButton_bid_posting_confirmation);
        // The count is checked at 1 first, so that the later 0 proves the removal.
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
        // ACTION_CALL needs the CALL_PHONE permission, and without it no call would start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openMarket();
        tap(R.id.button_call);
        assertEquals(R.id.contactTraderFragment, destination());
        assertEquals("Ravi Kumar", text(R.id.materialTextView_trader_name));

        // The contact screen's button has the same id as the market row's, and this second tap
        // places the call.
        tap(R.id.button_call);
        final Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + POSTER, call.getDataString());
        assertEquals(ME, post("p1").collection("callers").get().getResult().getDocuments().get(0).get("phone"));
        assertEquals(1L, ((Number) stored("callerCnt")).longValue());
    }

    private static Object stored(String field) {
        return post("p1").get().getResult().get(field);
    }
}
