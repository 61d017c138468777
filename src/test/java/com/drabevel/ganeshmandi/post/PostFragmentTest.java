/*
 * Robolectric tests of the market's post list, built on TestSupport helpers. Before each test the
 * user ME is signed in and given a trade location. Each test stores a profile and its posts in
 * Firestore through the private helpers, opens the market, and reads the texts the list shows.
 * Likes and shares are also checked in the stored post document through stored(), which reads one
 * field of a post.
 */
package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest extends TestSupport {

    @Before
    public void signInWithATradeLocation() {
        // The trade location names 560001 and 560051, the postal codes whose posts the nearby test
        // expects to keep; 110001 is not among them.
        signIn(ME);
        tradeLocation("560001", "0.5", "560051", "3.2");
    }

    // With "near my trade location" chosen in the market's display sheet, the market lists the posts of the
    // nearest postal codes and not the far one.
    @Test
    public void theMarketListsThePostsNearMyTradeLocation() {
        profile(0);
        post("p1", "Tomato", 1, "560001");
        post("p2", "Onion", 1, "560051");
        post("p3", "Potato", 1, "110001");
        openMarket();
        // Before the preference is changed, all three posts show. The texts are sorted because the
        // list's own order is not what this test checks.
        assertEquals(Arrays.asList("Onion", "Potato", "Tomato"), sorted(texts(R.id.textView_goods_name)));

        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar_local_market)).performMenuItemClick(R.id.app_bar_display_preference);
        // Lets the display preference sheet open before its radio button is tapped.
        idle();
        tap(R.id.radioButton_nearby);

        assertEquals(Arrays.asList("Onion", "Tomato"), sorted(texts(R.id.textView_goods_name)));
        // The subtitle is expected to name the place of 560001.
        assertEquals("Shivajinagar, Bangalore Urban - 560001",
                String.valueOf(((android.widget.Toolbar) activity.findViewById(R.id.toolbar_local_market)).getSubtitle()));
    }

    // A like adds one to the post's count; a second tap takes it away.
    @Test
    public void aLikeAddsOneAndASecondTapTakesItAway() {
        profile(0);
        post("p1", "Tomato", 1, "560001");
        openMarket();
        // With no likes the button shows no count at all rather than "0".
        assertEquals(Collections.singletonList(""), texts(R.id.button_like));

        tap(R.id.button_like);
        assertEquals(Collections.singletonList("1"), texts(R.id.button_like));
        // Firestore hands numbers back as Number, so the field is cast and compared as a long.
        assertEquals(1L, ((Number) stored("p1", "likes")).longValue());

        tap(R.id.button_like);
        assertEquals(Collections.singletonList(""), texts(R.id.button_like));
        assertEquals(0L, ((Number) stored("p1", "likes")).longValue());
    }

    // Share sends the offer and its short link to WhatsApp and counts the share on the post.
    @Test
    public void shareSendsTheOfferToWhatsApp() {
        final PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installs a package named com.whatsapp in Robolectric's package manager, so the share has
        // a matching app to address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        profile(0);
        post("p1", "Tomato", 1, "560001");
        openMarket();

        tap(R.id.button_share);

        // The share is read as the next activity intent the market started.
        final Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The "Area 560001" in the text is the translated place that post() sets on the post.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Selling 10.0 quintal of Tomato at Area 560001, Karnataka"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" https://ganeshmandi.page.link/"));
        assertEquals(1L, ((Number) stored("p1", "shares")).longValue());
        assertEquals(Collections.singletonList("1"), texts(R.id.button_share));
    }

    // A commodity type kept in my profile shows only the posts of that type.
    @Test
    public void aCommodityTypeFilterShowsOnlyThatType() {
        profile(2);
        post("p1", "Tomato", 1, "560001");
        post("p2", "Mango", 2, "560001");
        post("p3", "Banana", 2, "110001");
        openMarket();
        // Profile preference 2 keeps Mango and Banana and drops Tomato (type 1). Banana at 110001
        // still shows, since no nearby filter is chosen here.
        assertEquals(Arrays.asList("Banana", "Mango"), sorted(texts(R.id.textView_goods_name)));
    }

    // The market shows a page of nine; scrolled to its end it loads the next page, which comes back short with the
    // tenth post, and the pages then stop: scrolling on loads nothing more and repeats nothing.
    @Test
    public void theNextPageLoadsAtTheListsEndUntilAPageComesBackShort() {
        profile(0);
        for (int i = 1; i <= 10; i++) {
            post("p" + i, "Goods " + i, 1, "560001");
            // The timestamp falls as i rises: p1 gets 10,000,000 ms and p10 gets 1,000,000 ms.
            // That makes p10 the oldest post, and the test expects it to arrive last, on the
            // second page.
            post("p" + i).update("lastUpdateTimestamp", new Date(1_000_000L * (11 - i)));
        }
        openMarket();
        assertEquals(9, texts(R.id.textView_goods_name).size());

        scrollToTheEnd();
        assertEquals("Goods 10", texts(R.id.textView_goods_name).get(9));
        assertTrue(shown(R.id.bottom_nav).isEmpty());
        scrollToTheEnd();
        // A second scroll to the end still leaves ten rows: no further page is appended and no
        // post is repeated.
        assertEquals(10, texts(R.id.textView_goods_name).size());
    }

    /**
     * Scrolls to the last laid-out child, which is getChildCount() - 1, not the adapter's item
     * count. idle() then lets the scroll and any page load it triggers finish.
     */
    private void scrollToTheEnd() {
        final RecyclerView list = activity.findViewById(R.id.recycler_view_post);
        list.smoothScrollToPosition(list.getChildCount() - 1);
        idle();
    }

    /**
     * Stores ME's profile with the given commodity type display preference. Passing 0 is what the
     * tests that expect every type use.
     */
    private void profile(int commodityType) {
        final BusinessMan me = trader(ME, "Suresh", null);
        me.setDemandSupplyPostCommodityTypeDisplayPreference(commodityType);
        store(me);
    }

    private static void post(String id, String goodsName, int commodityType, String postalCd) {
        // The goods name is passed twice, once upper-cased, so the list's textView_goods_name is
        // matched against the plain name.
        final Post post = supplyPost(POSTER, goodsName.toUpperCase(), goodsName, null);
        post.setCommodityType(commodityType);
        post.setPostalCd(postalCd);
        post.setDirectCallAllowed(true);
        // The "Area " + postal code place is what later shows in the share text.
        post.setLocMapTranslated(place("Area " + postalCd, "District"));
        post(id).set(post);
    }

    private static Object stored(String id, String field) {
        // getResult() is read at once, so the get task must already be complete when it returns;
        // otherwise Task.getResult() throws.
        return post(id).get().getResult().get(field);
    }

    /**
     * Sorts the given list in place and returns that same list, so the assertions do not depend on
     * display order.
     */
    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
