package com.drabevel.ganeshmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// What the screen tests share: a fresh signed-in app, a person's taps and typing on what is shown, and the market's
// traders and posts.
public abstract class TestSupport {

    // Me and the trader whose supply posts I see on the market.
    protected static final String ME = "+919800000001";
    protected static final String POSTER = "+919800000002";

    protected MainActivity activity;

    // Empties Firebase and signs this number in (null: signed out).
    protected static void signIn(String uid) {
        // Reset comes before initialize, so each test gets a fresh app with an empty store and no
        // user from the last test.
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        if (uid != null) {
            FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(uid));
        }
    }

    protected MainActivity startApp() {
        // setup() runs the activity up to resumed. Idling then lets the screens' posted work land,
        // such as landing's redirect.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected int destination() {
        return activity.navController.getCurrentDestination().id;
    }

    protected void tapTab(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(itemId);
        idle();
    }

    protected void tap(int id) {
        final List<View> views = shown(id);
        // Failing here names the id. Without it, an empty list would end in a bare index error.
        assertFalse("nothing shown with id " + id, views.isEmpty());
        // The first match is taken, which comes from the topmost open dialog when one covers the
        // activity.
        tap(views.get(0));
    }

    // A touch on a row's text lands on the row (the first clickable view up from it).
    protected static void tap(View view) {
        View target = view;
        // If no ancestor is clickable, the climb stops at the top view and clicks that.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) shown(id).get(0)).setText(text);
        idle();
    }

    protected String text(int id) {
        return text(shown(id).get(0));
    }

    protected static String text(View view) {
        // String.valueOf also flattens styled text into a plain String for equality checks.
        return String.valueOf(((TextView) view).getText());
    }

    protected List<String> texts(int id) {
        final List<String> texts = new ArrayList<>();
        for (View view : shown(id)) {
            texts.add(text(view));
        }
        return texts;
    }

    protected View withText(int id, String text) {
        for (View view : shown(id)) {
            // The match is exact, so case and spacing count.
            if (text.equals(text(view))) {
                return view;
            }
        }
        throw new AssertionError("no shown view with text " + text);
    }

    // The shown views with this id: the open dialogs' first (latest first), then the activity's.
    protected List<View> shown(int id) {
        final List<View> views = new ArrayList<>();
        final List<android.app.Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Reversing the shown order puts the latest dialog first, so its views lead the list.
        Collections.reverse(dialogs);
        for (android.app.Dialog dialog : dialogs) {
            // Dialogs that have closed are skipped, so views of a dismissed sheet never match.
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), id, views);
            }
        }
        collect(activity.getWindow().getDecorView(), id, views);
        return views;
    }

    protected static List<View> shown(View root, int id) {
        final List<View> views = new ArrayList<>();
        collect(root, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> views) {
        // Both GONE and INVISIBLE views are cut off with their whole subtree, so hidden rows never
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A matching group is still searched below. Nested views with the same id are found too,
        // in depth-first order.
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    protected static FirebaseFirestore firestore() {
        return FirebaseProvider.getFirestore();
    }

    protected static <T> T result(Task<T> task) {
        // Idling first lets the task finish. getResult throws if it is still pending or has
        // failed.
        idle();
        return task.getResult();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Traders: a business profile with a name, phone and home postal code; store keeps it under businessmen/<phone>.
    protected static BusinessMan trader(String phone, String name, String postalCd) {
        final BusinessMan man = new BusinessMan();
        man.setName(name);
        man.setPhone(phone);
        man.setHomeLocationPostalCd(postalCd);
        return man;
    }

    protected static void store(BusinessMan man) {
        // The document id is the phone, so storing the same phone again overwrites that trader.
        FirebaseProvider.getBusinessmen().document(man.getPhone()).set(man);
    }

    // Signs me (Suresh) in; the poster is Ravi Kumar; both trade at 560001.
    protected static void signInBesideThePoster() {
        signIn(ME);
        store(trader(ME, "Suresh", "560001"));
        store(trader(POSTER, "Ravi Kumar", "560001"));
    }

    // My trade location kept in the app's preferences: Shivajinagar, Bangalore Urban - 560001, with its nearest postal
    // codes in order, each followed by its distance in km ("560001", "0.5", ...).
    protected static void tradeLocation(String... nearestAndKm) {
        final BusinessManLocation location = new BusinessManLocation();
        location.setLocality("Shivajinagar");
        location.setSubAdminArea("Bangalore Urban");
        location.setPincode("560001");
        // A LinkedHashMap keeps the postal codes in the order given, nearest first.
        final Map<String, Double> nearest = new LinkedHashMap<>();
        // Arguments come as code/km pairs. An odd count fails on the last index, and a non-numeric
        // km throws NumberFormatException.
        for (int i = 0; i < nearestAndKm.length; i += 2) {
            nearest.put(nearestAndKm[i], Double.valueOf(nearestAndKm[i + 1]));
        }
        location.setNearestLocs(nearest);
        // This is the same preference file and key that the intro screen writes after a save.
        SharedPrefsUtils.putPrefObject(RuntimeEnvironment.getApplication(), "mandiPreference", "businessManLocation", location);
    }

    // Supply posts: a live offer (post type 11, status 1) by posterId under the name Ravi Kumar, of 10 quintal at
    // ₹2500/quintal in lots of 1, posted now and open for a day, at Yeshwanthpur, Bangalore, Karnataka - 560001.
    protected static Post supplyPost(String posterId, String goodsCd, String goodsName, String photoUrl) {
        final Post post = new Post();
        post.setPosterId(posterId);
        post.setPosterName("Ravi Kumar");
        post.setPosterMobile(posterId);
        post.setPostType(11);
        post.setStatus(1);
        post.setGoodsCd(goodsCd);
        post.setPostalCd("560001");
        // 2500 per quintal is ₹25/kg, since a quintal is 100 kg.
        post.setOfferPrice(2500);
        post.setOfferedQuantity(10);
        post.setMinLotSize(1);
        post.setGoodsPhotoUrl(photoUrl);
        post.setTimestamp(new Date());
        // 86,400,000 ms = 24 h × 3,600 s × 1,000 ms, so the post stays open for one day from now.
        post.setExpiryDate(new Date(System.currentTimeMillis() + 86_400_000L));
        post.setCatalogueItemMapTranslated(goodsNames(goodsName));
        post.setLocMapTranslated(place("Yeshwanthpur", "Bangalore"));
        return post;
    }

    // The translated names (English only) of a commodity and of a place in Karnataka.
    protected static Map<String, Map<String, String>> goodsNames(String goodsName) {
        final Map<String, Map<String, String>> goods = new HashMap<>();
        goods.put("goodsName", Collections.singletonMap("en", goodsName));
        return goods;
    }

    protected static Map<String, Map<String, String>> place(String area, String district) {
        final Map<String, Map<String, String>> place = new HashMap<>();
        place.put("area", Collections.singletonMap("en", area));
        place.put("district", Collections.singletonMap("en", district));
        place.put("state", Collections.singletonMap("en", "Karnataka"));
        return place;
    }

    // A poster's post; post(id) is one of POSTER's.
    protected static DocumentReference post(String posterId, String id) {
        // Posts live under businessmen/<posterId>/posts/<id>.
        return FirebaseProvider.getBusinessmen().document(posterId).collection("posts").document(id);
    }

    protected static DocumentReference post(String id) {
        return post(POSTER, id);
    }

    // The app started on the market.
    protected void openMarket() {
        startApp();
        // This fails at once if the signed-in number has no businessmen document, because landing
        // then leads to the intro.
        assertEquals(R.id.postFragment, destination());
    }

    // The pickers of a new post or trade: onion (under vegetables), then a place in Maharashtra.
    protected void chooseOnionInMaharashtra(String place) {
        // Each tap idles, so the next list is on screen before it is searched by text.
        tap(withText(R.id.textView_good_category_name, "Vegetables"));
        tap(withText(R.id.textView_good_category_name, "Onion"));
        tap(R.id.chip_maharashtra);
        tap(withText(R.id.textView_location_name, place));
    }

    // Buying on a supply post through its new-bid sheet: price and quantity, the buyer's three declarations, submit.
    protected void placeBuyBid(String pricePerKg, String quintals) {
        type(R.id.editText_new_bid_offer_price, pricePerKg);
        type(R.id.editText_new_bid_offer_quantity, quintals);
        tap(R.id.checkBox_buyerCommodityPickUpDeclaration);
        tap(R.id.checkBox_buyerCommodityPaymentDeclaration);
        tap(R.id.checkBox_Share_Number_To_Seller_Declaration);
        tap(R.id.button_new_bid);
    }

    // After a buy bid of ₹25/kg for 10 quintal: the post holds that one bid of mine, stored per quintal, names me as
    // its last bidder and counts one bidder, and the sheet says the bid is placed.
    protected void assertMyBidIsStored(DocumentReference post) {
        // Read without idling; the submit tap has already idled.
        final List<DocumentSnapshot> bids = post.collection("postBids").get().getResult().getDocuments();
        assertEquals(1, bids.size());
        assertEquals(ME, bids.get(0).get("bidderId"));
        // A bid of ₹25/kg × 100 kg per quintal = 2500 per quintal.
        assertEquals(2500.0, ((Number) bids.get(0).get("bidderBidPrice")).doubleValue(), 0.001);
        assertEquals(10.0, ((Number) bids.get(0).get("bidderBidQuantity")).doubleValue(), 0.001);
        final DocumentSnapshot stored = post.get().getResult();
        assertEquals(ME, stored.get("lastBidderId"));
        assertEquals(1L, ((Number) stored.get("bidderCnt")).longValue());
        // The exact English text is compared, so this assumes the app's default language.
        assertEquals("Your buy bid is placed. The seller can see it now.", text(R.id.materialTextView_bid_posting_details_message));
    }
}
