package com.drabevel.ganeshmandi.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// Picking a commodity and a trade location, from the market's new post and the spot market's new trade, on the goods,
// categories and states the app ships.
@RunWith(RobolectricTestRunner.class)
public class CatalogueAndLocationTest {

    private static final String UID = "+919811111111";

    private MainActivity activity;

    @Test
    public void choosingACategoryListsItsGoods() {
        startNewSupplyPost();
        assertEquals(List.of("Vegetables", "Fruits", "Spices"), texts(R.id.textView_good_category_name));

        tap(withText(R.id.textView_good_category_name, "Spices"));

        assertEquals(R.id.goodFragment, destination());
        assertEquals("Spices", text(shown(R.id.textView_commodity_category).get(0)));
        assertEquals(List.of("Red chilli", "Turmeric"), texts(R.id.textView_good_category_name));

        tap(shown(R.id.chip_fruits).get(0));

        assertEquals(List.of("Banana", "Grapes"), texts(R.id.textView_good_category_name));
    }

    @Test
    public void aSearchPrefixListsTheMatchingGoodsOnly() {
        start();
        // Nothing in the app leads to the goods search; open its destination with the arguments it takes.
        final Bundle args = new Bundle();
        args.putInt("serviceType", 2);
        args.putInt("postType", 11);
        activity.navController.navigate(R.id.goodSearchFragment, args, null);
        idle();
        assertEquals(List.of("Banana", "Grapes", "Onion", "Potato", "Red chilli", "Tomato", "Turmeric"),
                texts(R.id.textView_good_category_name));

        final TextView search = (TextView) ((MaterialToolbar) shown(R.id.toolbar_search_good).get(0)).getMenu()
                .findItem(R.id.app_bar_search_goods).getActionView();
        search.setText("T");
        idle();
        assertEquals(List.of("Tomato", "Turmeric"), texts(R.id.textView_good_category_name));

        search.setText("To");
        idle();
        assertEquals(List.of("Tomato"), texts(R.id.textView_good_category_name));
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
        assertEquals("Onion", text(inside(R.id.recycler_view_businessman_good_recent_trend, R.id.textView_good_category_name).get(0)));
    }

    @Test
    public void aStateListsItsPlacesAndAPlaceLeadsToTheNewPost() {
        startNewSupplyPost();
        tap(withText(R.id.textView_good_category_name, "Vegetables"));
        tap(withText(R.id.textView_good_category_name, "Onion"));

        tap(shown(R.id.chip_maharashtra).get(0));

        assertEquals(R.id.locationFragment, destination());
        assertEquals("Maharashtra", text(shown(R.id.textView_state_name_title).get(0)));
        assertEquals(List.of("Baramati, Pune", "Lasalgaon, Nashik", "Market Yard, Gultekdi, Pune", "Panchavati, Nashik",
                "Shivajinagar, Pune"), texts(R.id.textView_location_name));

        tap(withText(R.id.textView_location_name, "Lasalgaon, Nashik"));

        assertEquals(R.id.newPostFragment, destination());
        assertTrue(result(firestore().collection("businessmen").document(UID).collection("recentViewedGoods")
                .document("G101").collection("trendingBids").document("422306").get()).exists());
        assertTrue(result(firestore().collection("businessmen").document(UID).collection("recentViewedLocation")
                .document("422306").get()).exists());
    }

    @Test
    public void aPlaceOfTheSpotMarketLeadsToItsLiveRate() {
        start();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.marketsLiveFragment);
        idle();
        tap(shown(R.id.fab).get(0));
        tap(withText(R.id.textView_good_category_name, "Spices"));
        tap(withText(R.id.textView_good_category_name, "Red chilli"));

        tap(shown(R.id.chip_andhra_pradesh).get(0));
        assertEquals(List.of("Brodipet, Guntur", "Guntur Mirchi Yard, Guntur"), texts(R.id.textView_location_name));
        tap(withText(R.id.textView_location_name, "Guntur Mirchi Yard, Guntur"));

        assertEquals(R.id.norsaTraV2Fragment, destination());
    }

    // Signed in with a business profile, the app opens on the market; its new post, as a supply, opens the commodity
    // summary.
    private void startNewSupplyPost() {
        start();
        tap(shown(R.id.floatingActionButton_new_demand_supply).get(0));
        tap(shown(R.id.materialButton_post_type_supply).get(0));
        assertEquals(R.id.commoditySummaryFragment, destination());
    }

    private void start() {
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(UID));
        result(firestore().collection("businessmen").document(UID).set(new BusinessMan()));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().id;
    }

    // A touch on a row's text lands on the row (the first clickable view up from it).
    private static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    private View withText(int id, String text) {
        for (View view : shown(id)) {
            if (text.equals(text(view))) {
                return view;
            }
        }
        throw new AssertionError("no shown view with text " + text);
    }

    private List<String> texts(int id) {
        final List<String> texts = new ArrayList<>();
        for (View view : shown(id)) {
            texts.add(text(view));
        }
        return texts;
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    private List<View> shown(int id) {
        final List<View> views = new ArrayList<>();
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, views);
        }
        collect(activity.getWindow().getDecorView(), id, views);
        return views;
    }

    private List<View> inside(int parentId, int id) {
        final List<View> views = new ArrayList<>();
        collect(shown(parentId).get(0), id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    private static FirebaseFirestore firestore() {
        return FirebaseProvider.getFirestore();
    }

    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
