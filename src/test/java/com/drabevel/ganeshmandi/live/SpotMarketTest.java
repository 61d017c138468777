package com.drabevel.ganeshmandi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// The spot market tab, the live rate of a commodity at a market and its open bids, on trades, buys and sells stored
// as the app's model classes write them (prices and counter totals are what the server writes on a trade).
@RunWith(RobolectricTestRunner.class)
public class SpotMarketTest {

    private static final String UID = "+919822222222";

    private MainActivity activity;

    @Test
    public void theSpotMarketListsAStoredLiveTradeWithItsPrice() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);

        tapTab(R.id.marketsLiveFragment);

        assertEquals(R.id.marketsLiveFragment, activity.navController.getCurrentDestination().id);
        assertEquals("Onion", text(shown(R.id.textView_goods_name).get(0)));
        assertEquals("Market Yard, Pune, Maharashtra", text(shown(R.id.textView_goods_location).get(0)));
        assertTrue(text(shown(R.id.textView_trade_live_price).get(0)).startsWith("\u20b9 2450"));
        assertEquals("12", text(shown(R.id.textView_trade_demand_count).get(0)));
    }

    @Test
    public void theLiveRateShowsDemandAndSupplyFromTheCountersAndTheBestBuy() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);
        storeBuy("+919833333333", "Suresh", "G101", "411037", 2300, 1);
        storeBuy("+919844444444", "Mahesh", "G101", "411037", 2380, 1);
        storeBuy("+919855555555", "Ganesh", "G101", "411037", 2500, 12);
        tapTab(R.id.marketsLiveFragment);

        // a new trade: commodity (vegetables, onion), then the market (Maharashtra, Market Yard) leads to its live rate
        tap(shown(R.id.fab).get(0));
        tap(withText(R.id.textView_good_category_name, "Vegetables"));
        tap(withText(R.id.textView_good_category_name, "Onion"));
        tap(shown(R.id.chip_maharashtra).get(0));
        tap(withText(R.id.textView_location_name, "Market Yard, Gultekdi, Pune"));

        assertEquals(R.id.norsaTraV2Fragment, activity.navController.getCurrentDestination().id);
        assertEquals("12", text(shown(R.id.textView_trade_demand_count).get(0)));
        assertEquals("8", text(shown(R.id.textView_trade_supply_count).get(0)));
        assertEquals("\u20b9 2380", text(shown(R.id.textView_trade_best_buy_bid_price).get(0)));
        assertEquals("---", text(shown(R.id.textView_trade_best_sell_bid_price).get(0)));
    }

    @Test
    public void openBidsListOnlyThatCommodityAndMarket() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);
        storeBuy("+919833333333", "Suresh", "G101", "411037", 2300, 1);
        storeBuy("+919844444444", "Mahesh", "G101", "411037", 2380, 1);
        storeBuy("+919855555555", "Ganesh", "G101", "411037", 2500, 12);
        storeBuy("+919866666666", "Dinesh", "G102", "411037", 1500, 1);
        storeBuy("+919877777777", "Rajesh", "G101", "411005", 2400, 1);
        storeSell("+919888888888", "Naresh", "G101", "411037", 2600);
        tapTab(R.id.marketsLiveFragment);

        tap(shown(R.id.textView_buyers_cnt).get(0));

        assertEquals(R.id.openBidsFragment, activity.navController.getCurrentDestination().id);
        assertEquals(List.of("Mahesh", "Suresh"), sorted(texts(R.id.textView_trader_name)));

        tap(shown(R.id.chip_sell).get(0));

        assertEquals(List.of("Naresh"), texts(R.id.textView_trader_name));
    }

    // Signed in with a business profile, the app opens on the market.
    private void start() {
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(UID));
        final BusinessMan man = new BusinessMan();
        result(firestore().collection("businessmen").document(UID).set(man));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    // The trade of a commodity at a market as NewTradeFragment creates it, with the price and the counter totals of
    // its last deals.
    private void storeTrade(String goodsCd, String postalCd, double price, double demand, double supply) {
        final CatalogueItem item = result(firestore().collection("goods").document(goodsCd).get()).toObject(CatalogueItem.class);
        final Location location = result(firestore().collection("tradeLocations").document(postalCd).get()).toObject(Location.class);
        final Live live = new Live();
        live.setCatalogueItemId(goodsCd);
        live.setCatalogueItem(item);
        live.setGoodsCd(goodsCd);
        live.setCatalogueItemMapTranslated(item.getCatalogueItemMapTranslated());
        live.setPostalCd(postalCd);
        live.setStateCd(location.getStateCd());
        live.setLocMapTranslated(location.getLocMapTranslated());
        live.setEnable(true);
        live.setLiveTradePrice(price);
        live.setLastDealTimestamp(new Date());
        live.setDemand(demand);
        live.setSupply(supply);
        live.setBuyers(2);
        live.setSellers(1);
        result(firestore().collection("trades").document(goodsCd + "_" + postalCd).set(live));
    }

    private void storeBuy(String buyerId, String name, String goodsCd, String postalCd, double price, int status) {
        final Buy buy = new Buy();
        buy.setBuyerId(buyerId);
        buy.setBuyerName(name);
        buy.setGoodsCd(goodsCd);
        buy.setBuyPostalCd(postalCd);
        buy.setBidPrice(price);
        buy.setPendingQuantity(10);
        buy.setQuantityUnit("quintal");
        buy.setBidUnit("/quintal");
        buy.setStatus(status);
        result(firestore().collection("businessmen").document(buyerId).collection("buy").add(buy));
    }

    private void storeSell(String sellerId, String name, String goodsCd, String postalCd, double price) {
        final Sell sell = new Sell();
        sell.setSellerId(sellerId);
        sell.setSellerName(name);
        sell.setGoodsCd(goodsCd);
        sell.setSellPostalCd(postalCd);
        sell.setAskPrice(price);
        sell.setPendingQuantity(5);
        sell.setQuantityUnit("quintal");
        sell.setBidUnit("/quintal");
        sell.setStatus(1);
        result(firestore().collection("businessmen").document(sellerId).collection("sell").add(sell));
    }

    private void tapTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(itemId);
        idle();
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

    private static List<String> sorted(List<String> texts) {
        texts.sort(null);
        return texts;
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    // The shown views with that id, in screen order.
    private List<View> shown(int id) {
        final List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, views);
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
