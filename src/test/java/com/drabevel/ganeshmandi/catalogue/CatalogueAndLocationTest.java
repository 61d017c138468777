/*
 * Walks through the goods catalogue and trade-location pickers reached from the market's new
 * supply post and from the spot market's new trade, asserting the listed labels and the navigation
 * targets. start stores an empty BusinessMan profile before launching, so the app opens on the
 * market rather than the intro. startNewSupplyPost then goes on to the commodity summary. Choosing
 * a good writes recentViewedGoods under the user's businessmen document, and choosing a place
 * writes trendingBids and recentViewedLocation entries keyed by its postal code. One test stores
 * the Marathi language preference before start to check the location search under that language.
 */
package com.drabevel.ganeshmandi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// Picking a commodity and a trade location, from the market's new post and the spot market's new trade, on the goods,
// categories and states the app ships.
@RunWith(RobolectricTestRunner.class)
public class CatalogueAndLocationTest extends TestSupport {

    /**
     * Identity of the signed-in user and the businessmen document id whose subcollections are read
     * back.
     */
    private static final String UID = "+919811111111";

    @Test
    public void choosingACategoryListsItsGoods() {
        startNewSupplyPost();
        // The categories come in this fixed order, not alphabetically.
        assertEquals(List.of("Vegetables", "Fruits", "Spices"), texts(R.id.textView_good_category_name));

        tap(withText(R.id.textView_good_category_name, "Spices"));

        assertEquals(R.id.goodFragment, destination());
        assertEquals("Spices", text(R.id.textView_commodity_category));
        assertEquals(List.of("Red chilli", "Turmeric"), texts(R.id.textView_good_category_name));

        // The chip swaps the listed goods in place, without leaving the good screen.
        tap(R.id.chip_fruits);

        assertEquals(List.of("Banana", "Grapes"), texts(R.id.textView_good_category_name));
    }

    @Test
    public void theSearchesOfTheSummariesFindAGoodByItsNameAndAMarketByItsPostalCode() {
        startNewSupplyPost();
        ((MaterialToolbar) shown(R.id.toolbar_goods_selection_summary).get(0)).performMenuItemClick(R.id.app_bar_search);
        idle();
        assertEquals(List.of("Banana", "Grapes", "Onion", "Potato", "Red chilli", "Tomato", "Turmeric"),
                texts(R.id.textView_good_category_name));

        final TextView search = (TextView) ((MaterialToolbar) shown(R.id.toolbar_search_good).get(0)).getMenu()
                .findItem(R.id.app_bar_search_goods).getActionView();
        // With "T", Potato, which has a t only inside its name, is not listed; only Tomato and
        // Turmeric remain.
        search.setText("T");
        idle();
        assertEquals(List.of("Tomato", "Turmeric"), texts(R.id.textView_good_category_name));

        search.setText("To");
        idle();
        assertEquals(List.of("Tomato"), texts(R.id.textView_good_category_name));

        // Tomato's location summary, of the market as the commodity summary was
        tap(withText(R.id.textView_good_category_name, "Tomato"));
        assertEquals(R.id.locationSummaryFragment, destination());
        // Reached from the market, the location summary is titled Marketplace and offers no search
        // item, unlike the spot market path below.
        assertEquals("Marketplace", String.valueOf(
                ((MaterialToolbar) shown(R.id.toolbar_location_selection_summary).get(0)).getTitle()));
        assertNull(((MaterialToolbar) shown(R.id.toolbar_location_selection_summary).get(0)).getMenu()
                .findItem(R.id.app_bar_search));

        // the spot market's location search: Pune's market yard shows the live price of its last deal in tomato
        tapTab(R.id.marketsLiveFragment);
        tap(R.id.fab);
        tap(withText(R.id.textView_good_category_name, "Vegetables"));
        tap(withText(R.id.textView_good_category_name, "Tomato"));
        ((MaterialToolbar) shown(R.id.toolbar_location_selection_summary).get(0)).performMenuItemClick(R.id.app_bar_search);
        idle();
        ((TextView) ((MaterialToolbar) shown(R.id.toolbar_location_search).get(0)).getMenu()
                .findItem(R.id.app_bar_search_locations).getActionView()).setText("4110");
        idle();
        assertEquals(List.of("Shivajinagar, Pune", "Market Yard, Gultekdi, Pune"), texts(R.id.textView_location_name));
        tap(withText(R.id.textView_location_name, "Market Yard, Gultekdi, Pune"));
        assertEquals("Tomato", text(R.id.textView_goods_name));
        // The live price is shown with the currency sign and the per-quintal unit.
        assertEquals("\u20b9 1500/quintal", text(R.id.textView_deal_live_price));
    }

    @Test
    public void inMarathiTheLocationSearchStillListsAMarketWithoutAMarathiName() {
        // commit writes synchronously, so the language is in place before start launches the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE)
                .edit().putString("lang", "mr").commit();
        start();
        tapTab(R.id.marketsLiveFragment);
        tap(R.id.fab);
        // The category, then the good, are tapped by their labels as shown under the chosen
        // language.
        tap(withText(R.id.textView_good_category_name, "\u092d\u093e\u091c\u094d\u092f\u093e"));
        tap(withText(R.id.textView_good_category_name, "\u091f\u094b\u092e\u0945\u091f\u094b"));
        ((MaterialToolbar) shown(R.id.toolbar_location_selection_summary).get(0)).performMenuItemClick(R.id.app_bar_search);
        idle();

        // Azadpur, Delhi has names in English and Hindi only
        ((TextView) ((MaterialToolbar) shown(R.id.toolbar_location_search).get(0)).getMenu()
                .findItem(R.id.app_bar_search_locations).getActionView()).setText("1100");
        idle();

        // Only the count is checked, since the Delhi market has no Marathi label to compare
        // against.
        assertEquals(1, texts(R.id.textView_location_name).size());
    }

    @Test
    public void choosingAGoodRecordsItAsRecentlyViewedAndShowsTheLocationSummary() {
        startNewSupplyPost();
        tap(withText(R.id.textView_good_category_name, "Vegetables"));

        tap(withText(R.id.textView_good_category_name, "Onion"));

        assertEquals(R.id.locationSummaryFragment, destination());
        assertEquals("Select a trade location", String.valueOf(
                ((MaterialToolbar) shown(R.id.toolbar_location_selection_summary).get(0)).getSubtitle()));
        assertEquals(32, ((ViewGroup) shown(R.id.chip_group_record_filters).get(0)).getChildCount());
        // Tapping Onion records its goods code, G101, both as the document id and as a field,
        // together with a view timestamp.
        final DocumentSnapshot viewed = result(firestore().collection("businessmen").document(UID)
                .collection("recentViewedGoods").document("G101").get());
        assertTrue(viewed.exists());
        assertEquals("G101", viewed.get("goodsCd"));
        assertNotNull(viewed.get("lastViewedTimeStamp"));

        // back on the commodity summary, the good leads the user's own trends
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(R.id.commoditySummaryFragment, destination());
        assertEquals(View.VISIBLE, shown(R.id.linearLayoutCompat_businessman_good_recent_trend).get(0).getVisibility());
        final View trends = shown(R.id.recycler_view_businessman_good_recent_trend).get(0);
        // The row is looked up inside the trends list only, since the same view id is also used by
        // other lists on the screen.
        assertEquals("Onion", text(shown(trends, R.id.textView_good_category_name).get(0)));
    }

    @Test
    public void aStateListsItsPlacesAndAPlaceLeadsToTheNewPost() {
        startNewSupplyPost();
        tap(withText(R.id.textView_good_category_name, "Vegetables"));
        tap(withText(R.id.textView_good_category_name, "Onion"));

        tap(R.id.chip_maharashtra);

        assertEquals(R.id.locationFragment, destination());
        assertEquals("Maharashtra", text(R.id.textView_state_name_title));
        // Maharashtra's places are listed alphabetically.
        assertEquals(List.of("Baramati, Pune", "Lasalgaon, Nashik", "Market Yard, Gultekdi, Pune", "Panchavati, Nashik",
                "Shivajinagar, Pune"), texts(R.id.textView_location_name));

        tap(withText(R.id.textView_location_name, "Lasalgaon, Nashik"));

        assertEquals(R.id.newPostFragment, destination());
        // Choosing Lasalgaon, postal code 422306, stores a trending bid under the viewed good and
        // a recent location, both keyed by that code.
        assertTrue(result(firestore().collection("businessmen").document(UID).collection("recentViewedGoods")
                .document("G101").collection("trendingBids").document("422306").get()).exists());
        assertTrue(result(firestore().collection("businessmen").document(UID).collection("recentViewedLocation")
                .document("422306").get()).exists());
    }

    // Signed in with a business profile, the app opens on the market; its new post, as a supply, opens the commodity
    // summary.
    private void startNewSupplyPost() {
        start();
        // The new-post button and then the supply type button lead to the commodity summary.
        tap(R.id.floatingActionButton_new_demand_supply);
        tap(R.id.materialButton_post_type_supply);
        assertEquals(R.id.commoditySummaryFragment, destination());
    }

    private void start() {
        signIn(UID);
        // An empty profile document is enough for the app to skip the intro and open on the
        // market.
        result(firestore().collection("businessmen").document(UID).set(new BusinessMan()));
        startApp();
    }
}
