/*
 * Signs in with no current user and sets a trade location for 560001 before every test. Each test
 * then stores traders, posts and bids with the helpers, and open() starts the app, sets ME as the
 * current user and switches to one bottom-navigation tab. The tests check what the My posts, My
 * bids and business card lists show, and what a tap on remove or make-public writes back to
 * Firestore.
 */
package com.drabevel.ganeshmandi.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;

// My posts, my bids and the business cards, reached through the bottom navigation of MainActivity.
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest extends TestSupport {

    @Before
    public void aTradeLocation() {
        signIn(null);
        // All the traders below share 560001, except the far one at 110001.
        tradeLocation("560001", "0.5");
    }

    @Test
    public void myPostsListsMyPostsAndWithdrawingOneSetsStatus40() {
        // The last argument goes to setBusinessCardDisplayPreference in the trader helper.
        trader(ME, "Suresh", "560001", false, 31);
        post(ME, "p1").set(supplyPost(ME, "TOMATO", "Tomato", null));
        post(POSTER, "p2").set(supplyPost(POSTER, "ONION", "Onion", null));
        open(R.id.myActivitiesFragment);

        tap(R.id.linearLayoutCompat1);
        assertEquals(R.id.myPostsFragment, destination());
        // Only my Tomato post is listed; the poster's Onion post, stored in the same way, is not.
        assertEquals(Collections.singletonList("Tomato"), texts(R.id.textView_goods_name));

        tap(R.id.button_remove);
        // android.R.id.button1 is the alert dialog's positive button, so this confirms the
        // withdrawal.
        tap(android.R.id.button1);
        // Withdrawing writes status 40 to the post, and the row then shows the withdrawn message.
        assertEquals(40L, ((Number) post(ME, "p1").get().getResult().get("status")).longValue());
        assertEquals(Collections.singletonList("Offer withdrawn by the seller"), texts(R.id.textView_bid_update));
    }

    @Test
    public void myBidsListsMyBidsAndRemovingOneDeletesItAndLowersTheBidderCount() {
        trader(ME, "Suresh", "560001", false, 31);
        final Post onion = supplyPost(POSTER, "ONION", "Onion", "gs://ganeshmandi.appspot.com/onion.jpg");
        // A count of 2 matches the two bids b1 and b2, so removing mine must leave 1.
        onion.setBidderCnt(2);
        post(POSTER, "p1").set(onion);
        post(POSTER, "p1").collection("postBids").document("b1").set(bid(ME, "Onion", 2400));
        // Another bidder's bid stays after mine is removed, yet My bids becomes empty because it
        // lists only my bids.
        post(POSTER, "p1").collection("postBids").document("b2").set(bid("+919800000003", "Onion", 2450));
        open(R.id.myActivitiesFragment);

        tap(R.id.linearLayoutCompat2);
        assertEquals(R.id.myBidsFragment, destination());
        assertEquals(Collections.singletonList("Onion"), texts(R.id.textView_goods_name));

        tap(R.id.button_more);
        tap(R.id.materialButton_post_bid_option_remove);
        tap(android.R.id.button1);
        assertFalse(post(POSTER, "p1").collection("postBids").document("b1").get().getResult().exists());
        assertEquals(1L, ((Number) post(POSTER, "p1").get().getResult().get("bidderCnt")).longValue());
        assertTrue(texts(R.id.textView_goods_name).isEmpty());
    }

    @Test
    public void businessCardsListAPublicTraderNearMeAndNotAPrivateOne() {
        trader(ME, "Suresh", "560001", true, 31);
        trader("+919800000004", "Anil Traders", "560001", true, 0);
        trader("+919800000005", "Private Person", "560001", false, 0);
        trader("+919800000006", "Far Away", "110001", true, 0);
        open(R.id.buisenessCardFragment);

        // Of the three other traders only Anil Traders is listed: "Private Person" is not public
        // and "Far Away" is at 110001.
        assertEquals(Collections.singletonList("Anil Traders"), texts(R.id.textView_trader_name));
    }

    @Test
    public void makingMyProfilePublicSetsTheFlag() {
        trader(ME, "Suresh", "560001", false, 32);
        open(R.id.buisenessCardFragment);

        tap(R.id.button_make_profile_public);
        assertEquals(Boolean.TRUE, FirebaseProvider.getBusinessmen().document(ME).get().getResult().get("srivalliBusinessManPublicStatus"));
        // Once the flag is set, the make-public button is no longer shown.
        assertTrue(texts(R.id.button_make_profile_public).isEmpty());
    }

    /**
     * Builds on the three-argument trader helper, marks the trader active, sets the public flag,
     * card preference and timestamp, then stores the trader.
     */
    private static void trader(String phone, String name, String postalCd, boolean isPublic, int displayPreference) {
        final BusinessMan man = trader(phone, name, postalCd);
        man.setActive(true);
        man.setSrivalliBusinessManPublicStatus(isPublic);
        man.setBusinessCardDisplayPreference(displayPreference);
        man.setLastUpdateTimestamp(new Date());
        store(man);
    }

    private static PostBid bid(String bidder, String goodsName, double price) {
        final PostBid bid = new PostBid();
        bid.setBidderId(bidder);
        // The name takes the phone's last digit, so "+919800000003" gives "Bidder 3".
        bid.setBidderName("Bidder " + bidder.substring(bidder.length() - 1));
        bid.setBidderMobile(bidder);
        bid.setPosterId(POSTER);
        bid.setPosterName("Ravi Kumar");
        // Post type 11 is the type that NewPostTest's new supply is stored with.
        bid.setPostType(11);
        bid.setBidderBidPrice(price);
        bid.setBidderBidQuantity(5);
        bid.setTimestamp(new Date());
        bid.setLastUpdateTimestamp(new Date());
        bid.setCatalogueItemMapTranslated(goodsNames(goodsName));
        return bid;
    }

    // The app starts on the welcome screen; signed in there (as the welcome screen leaves it), I pick the tab.
    private void open(int tab) {
        startApp();
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(ME));
        tapTab(tab);
        assertEquals(tab, destination());
    }
}
