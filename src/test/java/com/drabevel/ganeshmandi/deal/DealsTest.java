package com.drabevel.ganeshmandi.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Order;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// My deals, a deal and my commodities through MainActivity. The seed data holds three orders the trading server made
// between Anil (ANIL) and Vijay (VIJAY): Anil bought onion and tomato from Vijay, Vijay bought turmeric from Anil.
@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    private static final String ANIL = "+919812345601";
    private static final String VIJAY = "+919812345602";

    private MainActivity activity;

    @Test
    public void myDealsListOnlyMyOrdersOfTheChosenSide() {
        start(ANIL);
        storeOrder("+919800000091", VIJAY, "Grapes");

        openMyDeals();

        assertEquals(List.of("Onion", "Tomato"), texts(R.id.textView_goods_name));
        tap(shown(R.id.chip_sell).get(0));
        assertEquals(List.of("Turmeric"), texts(R.id.textView_goods_name));
    }

    @Test
    public void claimingADealSetsMySideStatus() {
        start(ANIL);
        openMyDeals();
        tap(shown(R.id.textView_goods_name).get(0));
        assertEquals(R.id.dealFragment, activity.navController.getCurrentDestination().id);
        assertEquals("Vijay Pawar", text(shown(R.id.textView_deal_buyer_seller_name).get(0)));

        tap(shown(R.id.button_deal_claim).get(0));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.radio_button_y));
        tap(sheet.findViewById(R.id.materialButton_deal_acceptance_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1001").get());
        assertEquals(21L, order.get("buyerStatus"));
        assertEquals(11L, order.get("status"));
        assertEquals(activity.getString(R.string.deal_self_claimed), text(shown(R.id.textView_deal_status_message).get(0)));
    }

    @Test
    public void cancellingAsTheSellerWithAReasonSets24AndStatus13() {
        start(VIJAY);
        openMyDeals();
        tap(shown(R.id.chip_sell).get(0));
        tap(withText(R.id.textView_goods_name, "Tomato"));

        tap(shown(R.id.button_deal_cancel).get(0));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        final TextView lastReason = sheet.findViewById(R.id.checkBox_cancel_reason_6);
        assertEquals(activity.getString(R.string.checkBoxCancelReason6_4_seller), String.valueOf(lastReason.getText()));
        assertTrue(!sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation).isEnabled());
        tap(lastReason);
        tap(sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1002").get());
        assertEquals(24L, order.get("sellerStatus"));
        assertEquals(13L, order.get("status"));
        assertEquals(25L, order.get("buyerStatus"));
    }

    @Test
    public void cancellingAsTheBuyerSets23AndStatus13() {
        start(VIJAY);
        openMyDeals();
        tap(withText(R.id.textView_goods_name, "Turmeric"));

        tap(shown(R.id.button_deal_cancel).get(0));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.checkBox_cancel_reason_2));
        tap(sheet.findViewById(R.id.materialButton_deal_cancellation_confirmation));

        final DocumentSnapshot order = result(firestore().collection("orders").document("ORD1003").get());
        assertEquals(23L, order.get("buyerStatus"));
        assertEquals(13L, order.get("status"));
    }

    @Test
    public void addingAPreferredCommodityStoresItAndRemovingTakesItAway() {
        start(ANIL);
        tapTab(R.id.myActivitiesFragment);
        tap(shown(R.id.linearLayoutCompat7).get(0));
        assertEquals(R.id.prefferedCommodityFragment, activity.navController.getCurrentDestination().id);

        tap(shown(R.id.floatingActionButton_preferred_commodity).get(0));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(withText(sheet.getWindow().getDecorView(), R.id.textView_good_category_name, "Onion"));
        sheet.dismiss();
        idle();

        final QuerySnapshot stored = result(preferredGoods().get());
        assertEquals(1, stored.size());
        assertEquals("G101", stored.getDocuments().get(0).get("goodsCd"));
        assertEquals(List.of("G101"), profile().get("preferredGoodCds"));
        assertEquals(List.of("Onion"), texts(R.id.textView_good_category_name));

        View row = withText(R.id.textView_good_category_name, "Onion");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        idle();
        final AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, result(preferredGoods().get()).size());
        assertEquals(List.of(), profile().get("preferredGoodCds"));
    }

    // Signed in with a business profile, the app opens on the market.
    private void start(String uid) {
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(uid));
        result(firestore().collection("businessmen").document(uid).set(new BusinessMan()));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void openMyDeals() {
        tapTab(R.id.myActivitiesFragment);
        tap(shown(R.id.linearLayoutCompat4).get(0));
        assertEquals(R.id.dealsFragment, activity.navController.getCurrentDestination().id);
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
        result(firestore().collection("orders").add(order));
    }

    private static com.google.firebase.firestore.CollectionReference preferredGoods() {
        return firestore().collection("businessmen").document(ANIL).collection("preferredGoods");
    }

    private static DocumentSnapshot profile() {
        return result(firestore().collection("businessmen").document(ANIL).get());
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
        return withText(activity.getWindow().getDecorView(), id, text);
    }

    private static View withText(View root, int id, String text) {
        for (View view : shown(root, id)) {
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
        return shown(activity.getWindow().getDecorView(), id);
    }

    // The shown views with that id, in screen order.
    private static List<View> shown(View root, int id) {
        final List<View> views = new ArrayList<>();
        collect(root, id, views);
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
