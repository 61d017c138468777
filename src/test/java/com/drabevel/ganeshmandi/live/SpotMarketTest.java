/*
 * Stores trades, buys and sells directly in Firestore in the shape of the app's model classes,
 * then checks what the spot market tab, the live-rate screen and the open bids list show.
 * storeTrade builds a Live from the seeded goods and tradeLocations documents and saves it under
 * trades, keyed by goods and postal code. storeBuy and storeSell add bids under each trader's
 * businessmen document. The tests vary commodity, market, price and status to show which bids
 * count toward the best buy and sell, and which are listed.
 */
package com.drabevel.ganeshmandi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Sell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

// The spot market tab, the live rate of a commodity at a market and its open bids, on trades, buys and sells stored
// as the app's model classes write them (prices and counter totals are what the server writes on a trade).
@RunWith(RobolectricTestRunner.class)
public class SpotMarketTest extends TestSupport {

    /**
     * Only the viewer; every bid is stored under another number.
     */
    private static final String UID = "+919822222222";

    @Test
    public void theSpotMarketListsAStoredLiveTradeWithItsPrice() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);

        tapTab(R.id.marketsLiveFragment);

        assertEquals(R.id.marketsLiveFragment, destination());
        assertEquals("Onion", text(R.id.textView_goods_name));
        assertEquals("Market Yard, Gultekdi, Pune, Maharashtra", text(R.id.textView_goods_location));
        // Only the start is checked, since the unit follows the price.
        assertTrue(text(R.id.textView_trade_live_price).startsWith("\u20b9 2450"));
        // The demand counter is stored as a double but shown as a whole number.
        assertEquals("12", text(R.id.textView_trade_demand_count));
    }

    @Test
    public void theLiveRateShowsDemandAndSupplyFromTheCountersAndTheBestBuy() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);
        storeBuy("+919833333333", "Suresh", "G101", "411037", 2300, 1);
        storeBuy("+919844444444", "Mahesh", "G101", "411037", 2380, 1);
        // Ganesh bids highest but with status 12, so the best buy shown is Mahesh's 2380, the
        // higher of the two status-1 bids.
        storeBuy("+919855555555", "Ganesh", "G101", "411037", 2500, 12);
        tapTab(R.id.marketsLiveFragment);

        // a new trade: commodity (vegetables, onion), then the market (Maharashtra, Market Yard) leads to its live rate
        tap(R.id.fab);
        chooseOnionInMaharashtra("Market Yard, Gultekdi, Pune");

        assertEquals(R.id.norsaTraV2Fragment, destination());
        assertEquals("12", text(R.id.textView_trade_demand_count));
        assertEquals("8", text(R.id.textView_trade_supply_count));
        assertEquals("\u20b9 2380", text(R.id.textView_trade_best_buy_bid_price));
        // With no sell stored, the best sell price shows dashes.
        assertEquals("---", text(R.id.textView_trade_best_sell_bid_price));
    }

    @Test
    public void theSpotMarketsBestBuyAndSellFollowABetterBid() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);
        storeBuy("+919833333333", "Suresh", "G101", "411037", 2300, 1);
        storeSell("+919888888888", "Naresh", "G101", "411037", 2600);
        tapTab(R.id.marketsLiveFragment);

        // These better bids are stored after the tab is open, so the shown prices must update from
        // the stored data without reopening the tab.
        storeBuy("+919844444444", "Mahesh", "G101", "411037", 2380, 1);
        storeSell("+919877777777", "Rajesh", "G101", "411037", 2550);

        assertEquals("\u20b9 2380", text(R.id.textView_trade_best_buy_bid_price));
        // The lower ask, 2550, replaces 2600 as the best sell, just as the higher bid, 2380,
        // replaces 2300 as the best buy.
        assertEquals("\u20b9 2550", text(R.id.textView_trade_best_sell_bid_price));
    }

    @Test
    public void openBidsListOnlyThatCommodityAndMarket() {
        start();
        storeTrade("G101", "411037", 2450, 12, 8);
        storeBuy("+919833333333", "Suresh", "G101", "411037", 2300, 1);
        storeBuy("+919844444444", "Mahesh", "G101", "411037", 2380, 1);
        storeBuy("+919855555555", "Ganesh", "G101", "411037", 2500, 12);
        // Dinesh's bid is for another good and Rajesh's for another market; together with Ganesh's
        // status-12 bid, all three are left out of the list.
        storeBuy("+919866666666", "Dinesh", "G102", "411037", 1500, 1);
        storeBuy("+919877777777", "Rajesh", "G101", "411005", 2400, 1);
        storeSell("+919888888888", "Naresh", "G101", "411037", 2600);
        tapTab(R.id.marketsLiveFragment);

        tap(R.id.textView_buyers_cnt);

        assertEquals(R.id.openBidsFragment, destination());
        // The listing order is not checked, so the names are sorted first.
        assertEquals(List.of("Mahesh", "Suresh"), sorted(texts(R.id.textView_trader_name)));

        tap(R.id.chip_sell);

        assertEquals(List.of("Naresh"), texts(R.id.textView_trader_name));
    }

    // Signed in with a business profile, the app opens on the market.
    private void start() {
        signIn(UID);
        final BusinessMan man = new BusinessMan();
        result(firestore().collection("businessmen").document(UID).set(man));
        startApp();
    }

    // The trade of a commodity at a market as NewTradeFragment creates it, with the price and the counter totals of
    // its last deals.
    private void storeTrade(String goodsCd, String postalCd, double price, double demand, double supply) {
        // The trade copies its catalogue and location data from the seeded goods and
        // tradeLocations documents, so goodsCd and postalCd must exist there.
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
        // The bidder counts are fixed and do not depend on the bids a test stores.
        live.setBuyers(2);
        live.setSellers(1);
        // The id joins goods code and postal code, so there is one trade per commodity and market,
        // and storing it again overwrites the earlier one.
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
        // Each buy lives under its buyer's businessmen document with a generated id.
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

    private static List<String> sorted(List<String> texts) {
        // Sorts the list in place by natural order and returns that same list.
        texts.sort(null);
        return texts;
    }
}
