/*
 * Tests the deals, traders and preferred-commodity screens under the activities tab, plus two
 * day-start helpers. Each UI test signs in ANIL or VIJAY, stores an empty profile so the app opens
 * on the market, then taps through to a list. Claiming and cancelling go through bottom sheets and
 * are checked by reading back the status fields the app writes into the seeded orders. The
 * preferred-commodity test reads both the preferredGoods subcollection and the preferredGoodCds
 * array on ANIL's profile, and the two must stay in step on add and on remove.
 */
package com.drabevel.ganeshmandi.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Order;
import com.drabevel.ganeshmandi.trade.TradesFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

// My deals, a deal and my commodities through MainActivity. The seed data holds three orders the trading server made
// between Anil (ANIL) and Vijay (VIJAY): Anil bought onion and tomato from Vijay, Vijay bought turmeric from Anil.
@RunWith(RobolectricTestRunner.class)
public class DealsTest extends TestSupport {

    private static final String ANIL = "+919812345601";
    private static final String VIJAY = "+919812345602";

    @Test
    public void myDealsListOnlyMyOrdersOfTheChosenSide() {
        start(ANIL);
        // This order has VIJAY as seller but a buyer other than ANIL, so it must stay out of
        // ANIL's lists.
        storeOrder("+919800000091", VIJAY, "Grapes");

        openMyDeals();

        // The buy side is shown first, with ANIL's purchases from VIJAY; the sell chip switches to
        // the order in which ANIL is the seller.
        assertEquals(List.of("Onion", "Tomato"), texts(R.id.textView_goods_name));
        tap(R.id.chip_sell);
        assertEquals(List.of("Turmeric"), texts(R.id.textView_goods_name));
    }

    @Test
    public void claimingADealSetsMySideStatus() {
        start(ANIL);
        openMyDeals();
        // Taps the first row, the onion order, which is seeded as ORD1001.
        tap(R.id.textView_goods_name);
        assertEquals(R.id.dealFragment, destination());
        assertEquals("Vijay Pawar", text(R.id.textView_deal_buyer_seller_name));

        tap(R.id.button_deal_claim);
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.radio_button_y));
        tap(sheet.findViewById(R.id.materialButton_deal_acceptance_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1001").get());
        // Confirming yes as the buyer sets the buyer's own status to 21 and moves the overall
        // status to 11.
        assertEquals(21L, order.get("buyerStatus"));
        assertEquals(11L, order.get("status"));
        assertEquals(activity.getString(R.string.deal_self_claimed), text(R.id.textView_deal_status_message));
    }

    @Test
    public void cancellingAsTheSellerWithAReasonSets24AndStatus13() {
        start(VIJAY);
        openMyDeals();
        tap(R.id.chip_sell);
        tap(withText(R.id.textView_goods_name, "Tomato"));

        tap(R.id.button_deal_cancel);
        final Dialog sheet = ShadowDialog.getLatestDialog();
        // The last reason carries the seller's wording, so the sheet adapts its text to the user's
        // side of the deal.
        final TextView lastReason = sheet.findViewById(R.id.checkBox_cancel_reason_6);
        assertEquals(activity.getString(R.string.checkBoxCancelReason6_4_seller), String.valueOf(lastReason.getText()));
        // Confirmation stays disabled until a reason is checked.
        assertTrue(!sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation).isEnabled());
        tap(lastReason);
        tap(sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1002").get());
        assertEquals(24L, order.get("sellerStatus"));
        assertEquals(13L, order.get("status"));
        // A seller cancel sets the seller side to 24 and also marks the buyer side 25, with
        // overall status 13.
        assertEquals(25L, order.get("buyerStatus"));
    }

    @Test
    public void cancellingAsTheBuyerSets23AndStatus13() {
        start(VIJAY);
        openMyDeals();
        tap(withText(R.id.textView_goods_name, "Turmeric"));

        tap(R.id.button_deal_cancel);
        final Dialog sheet = ShadowDialog.getLatestDialog();
        // As the buyer of turmeric, VIJAY cancels with a different reason; the status codes
        // checked do not depend on which reason is ticked.
        tap(sheet.findViewById(R.id.checkBox_cancel_reason_2));
        tap(sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1003").get());
        assertEquals(23L, order.get("buyerStatus"));
        assertEquals(13L, order.get("status"));
    }

    @Test
    public void myBuyersAndSellersListTheTraderAndOpenOurDealsOnThatSide() {
        start(ANIL);
        tapTab(R.id.myActivitiesFragment);

        // For ANIL this entry lists the traders who bought from him, so VIJAY opens only the
        // turmeric deal; the next entry, for sellers, opens onion and tomato instead.
        tap(R.id.linearLayoutCompat5);
        assertEquals(R.id.tradersFragment, destination());
        assertEquals(List.of("Vijay Pawar"), texts(R.id.textView_trader_name));
        tap(R.id.textView_trader_name);
        assertEquals(R.id.dealsFragment, destination());
        assertEquals("Vijay Pawar", String.valueOf(((MaterialToolbar) shown(R.id.toolbar_deals).get(0)).getSubtitle()));
        assertEquals(List.of("Turmeric"), texts(R.id.textView_goods_name));

        // Two back presses return from the deals to the traders list and then to the activities
        // screen.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        tap(R.id.linearLayoutCompat6);
        assertEquals(List.of("Vijay Pawar"), texts(R.id.textView_trader_name));
        tap(R.id.textView_trader_name);
        assertEquals(List.of("Onion", "Tomato"), texts(R.id.textView_goods_name));
    }

    @Test
    public void addingAPreferredCommodityStoresItAndRemovingTakesItAway() {
        start(ANIL);
        tapTab(R.id.myActivitiesFragment);
        tap(R.id.linearLayoutCompat7);
        assertEquals(R.id.prefferedCommodityFragment, destination());

        tap(R.id.floatingActionButton_preferred_commodity);
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(withText(R.id.textView_good_category_name, "Onion"));
        // Tapping the good stores it; the sheet is then dismissed so the list behind it can be
        // read.
        sheet.dismiss();
        idle();

        final QuerySnapshot stored = result(preferredGoods().get());
        assertEquals(1, stored.size());
        assertEquals("G101", stored.getDocuments().get(0).get("goodsCd"));
        assertEquals(List.of("G101"), profile().get("preferredGoodCds"));
        assertEquals(List.of("Onion"), texts(R.id.textView_good_category_name));

        View row = withText(R.id.textView_good_category_name, "Onion");
        // The text view itself does not take long clicks, so the loop climbs the parents to the
        // row that does.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle();
        final AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long click only asks for confirmation; the positive button is what removes the good.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, result(preferredGoods().get()).size());
        // Removal leaves an empty array on the profile rather than deleting the field.
        assertEquals(List.of(), profile().get("preferredGoodCds"));
    }

    // Signed in with a business profile, the app opens on the market.
    private void start(String uid) {
        signIn(uid);
        result(firestore().collection("businessmen").document(uid).set(new BusinessMan()));
        startApp();
    }

    private void openMyDeals() {
        tapTab(R.id.myActivitiesFragment);
        tap(R.id.linearLayoutCompat4);
        assertEquals(R.id.dealsFragment, destination());
    }

    // An order of two other traders, as the trading server writes one.
    private static void storeOrder(String buyerId, String sellerId, String goodsName) {
        final Order order = new Order();
        order.setBuyerId(buyerId);
        order.setSellerId(sellerId);
        order.setCatalogueItemMapTranslated(Map.of("goodsName", Map.of("en", goodsName)));
        order.setStatus(Order.PLACED);
        order.setBuyerStatus(Order.BUYER_OPEN);
        order.setSellerStatus(Order.SELLER_OPEN);
        order.setTimestamp(new Date());
        // Added with a generated id, unlike the seeded ORD orders, and with both sides open and
        // the order placed.
        result(firestore().collection("orders").add(order));
    }

    /**
     * Always ANIL's collection, since the preferred-commodity test signs in as ANIL.
     */
    private static com.google.firebase.firestore.CollectionReference preferredGoods() {
        return firestore().collection("businessmen").document(ANIL).collection("preferredGoods");
    }

    private static DocumentSnapshot profile() {
        return result(firestore().collection("businessmen").document(ANIL).get());
    }

    // "Today" starts at the last 05:30, also in the hours before 05:30
    @Test
    public void atOneInTheMorningTheDayStartedNineteenAndAHalfHoursAgo() {
        final TimeZone zone = TimeZone.getDefault();
        final long day = TimeUnit.DAYS.toMillis(1);
        // Shifts the default zone so that local time is now 01:00. Example: at 15:00 UTC, 1h minus
        // 15h modulo 24h gives 10h, a +10h zone. At 05:00 UTC it gives 20h, which is over half a
        // day and becomes -4h, keeping the offset within twelve hours.
        long offset = Math.floorMod(TimeUnit.HOURS.toMillis(1) - System.currentTimeMillis(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "one in the morning"));
        try {
            final long expected = TimeUnit.MINUTES.toMillis(19 * 60 + 30);
            // From 01:00 the last 05:30 fell on the previous day, 19 h 30 min earlier. The
            // one-minute tolerance covers the time passing since the zone was set, and both
            // helpers, given null, must agree.
            assertEquals(expected, DealsFragment.getTimeOffsetMillis(null), 60_000);
            assertEquals(expected, TradesFragment.getIstOffsetMillis(null), 60_000);
        } finally {
            // Restoring the zone keeps the shifted clock from leaking into other tests.
            TimeZone.setDefault(zone);
        }
    }
}
