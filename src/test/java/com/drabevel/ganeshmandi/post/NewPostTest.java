package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

// A new supply or demand post from the market's new-post button (Onion at Lasalgaon, Nashik, from the shipped
// catalogue), and the modification of one of my posts from My posts. The photos are decoded as on a phone (native graphics).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest {

    private static final String ME = "+919811111111";

    private MainActivity activity;

    @Before
    public void signIn() {
        FirebaseApp.reset();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(ME));
        final BusinessMan me = new BusinessMan();
        me.setName("Suresh");
        me.setPhone(ME);
        me.setActive(true);
        me.setPostEnabled(true);
        FirebaseProvider.getFirestore().collection("businessmen").document(ME).set(me);
    }

    @After
    public void noGallery() {
        System.clearProperty("gallery");
    }

    @Test
    public void aSupplyWithTwoPhotosIsStoredWithBothAndShowsInMyPostsAndTheMarket() throws IOException {
        System.setProperty("gallery", gallery(2).getPath());
        openNewSupply();
        tap(R.id.button_actual_good_image);
        assertEquals(2, shown(R.id.imageview_actual_good_image).size());

        fill("25", "10", "1");
        tap(R.id.button_post);
        tap(R.id.checkBox_bidValueConfirmation);
        // the summary is read out as it is ticked
        assertEquals(text(R.id.checkBox_bidValueConfirmation),
                String.valueOf(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));
        tap(R.id.materialButton_bid_confirmation);

        final List<DocumentSnapshot> posts = myPosts().get().getResult().getDocuments();
        assertEquals(1, posts.size());
        final Post post = posts.get(0).toObject(Post.class);
        assertEquals(2500, post.getOfferPrice(), 0);
        assertEquals(10, post.getOfferedQuantity(), 0);
        assertEquals(11, post.getPostType());
        assertEquals(2, posts.get(0).getReference().collection("actualGoodImages").get().getResult().size());
        assertNotNull(post.getActualImageUri0());
        assertNotNull(post.getActualImageUri1());

        assertEquals(R.id.myPostsFragment, destination());
        assertEquals(List.of("Onion"), texts(R.id.textView_goods_name));
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.postFragment);
        idle();
        assertEquals(List.of("Onion"), texts(R.id.textView_goods_name));
    }

    @Test
    public void aPriceBelowTheUnitsMinimumIsRefused() {
        openNewSupply();
        fill("2", "10", "1");
        tap(R.id.button_post);

        assertEquals(List.of("The price must be between ₹3 and ₹5,000 a kg"), texts(R.id.textinput_error));
        assertTrue(shown(R.id.materialButton_bid_confirmation).isEmpty());
    }

    @Test
    public void theThirtyFirstActivePostOfOneCommodityAndPlaceIsRefused() {
        for (int i = 0; i < 30; i++) {
            myPosts().add(post());
        }
        openNewSupply();
        fill("25", "10", "1");
        tap(R.id.button_post);
        tap(R.id.checkBox_bidValueConfirmation);
        tap(R.id.materialButton_bid_confirmation);

        assertTrue(shown(android.R.id.message).stream()
                .anyMatch(view -> "You already have 30 active posts of this commodity at this place.".equals(text(view))));
        assertEquals(30, myPosts().get().getResult().size());
    }

    @Test
    public void editingAPostWithNoBidsChangesItsPrice() {
        myPosts().document("p1").set(post());
        open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.myActivitiesFragment);
        idle();
        tap(R.id.linearLayoutCompat1);
        tap(R.id.button_my_post_options);
        tap(R.id.materialButton_my_post_option_edit);
        assertEquals(R.id.newPostFragment, destination());

        fill("30", "10", "1");
        tap(R.id.button_post);
        tap(R.id.checkBox_bidValueConfirmation);
        tap(R.id.materialButton_bid_confirmation);

        assertEquals(3000, myPosts().document("p1").get().getResult().toObject(Post.class).getOfferPrice(), 0);
        assertEquals(R.id.myPostsFragment, destination());
    }

    // One of my active Onion posts at Lasalgaon (422306), without bids.
    private static Post post() {
        final Post post = new Post();
        post.setPosterId(ME);
        post.setPosterName("Suresh");
        post.setPostType(11);
        post.setStatus(1);
        post.setGoodsCd("G101");
        post.setPostalCd("422306");
        post.setOfferPrice(2000);
        post.setOfferedQuantity(10);
        post.setMinLotSize(1);
        post.setExpiryDate(new Date(System.currentTimeMillis() + 86_400_000L));
        post.setTimestamp(new Date());
        post.setCatalogueItemMapTranslated(Map.of("goodsName", Map.of("en", "Onion")));
        post.setLocMapTranslated(Map.of("area", Map.of("en", "Lasalgaon"), "district", Map.of("en", "Nashik"),
                "state", Map.of("en", "Maharashtra")));
        return post;
    }

    private static CollectionReference myPosts() {
        return FirebaseProvider.getFirestore().collection("businessmen").document(ME).collection("posts");
    }

    private static File gallery(int images) throws IOException {
        final File folder = Files.createTempDirectory("gallery").toFile();
        for (int i = 0; i < images; i++) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "photo" + i + ".png"));
        }
        return folder;
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    // The market's new post, as a supply, of Onion at Lasalgaon, Nashik.
    private void openNewSupply() {
        open();
        tap(R.id.floatingActionButton_new_demand_supply);
        tap(R.id.materialButton_post_type_supply);
        tapText(R.id.textView_good_category_name, "Vegetables");
        tapText(R.id.textView_good_category_name, "Onion");
        tap(R.id.chip_maharashtra);
        tapText(R.id.textView_location_name, "Lasalgaon, Nashik");
        assertEquals(R.id.newPostFragment, destination());
    }

    // Price a kg, quantity and minimum lot in quintals, valid for 7 days, both declarations ticked.
    private void fill(String price, String quantity, String minLot) {
        ((TextView) shown(R.id.editText_offer_base_price).get(0)).setText(price);
        ((TextView) shown(R.id.editText_offer_quantity).get(0)).setText(quantity);
        ((TextView) shown(R.id.editText_offer_min_lot).get(0)).setText(minLot);
        choose(R.id.autoCompleteTextView_offer_validity, "7 days");
        tap(R.id.checkBox_sellerQualityDeclaration);
        tap(R.id.checkBox_sellerCommoditySupplyDeclaration);
        assertTrue(shown(R.id.button_post).get(0).isEnabled());
    }

    // Picks the item with that text from the dropdown's list.
    private void choose(int id, String item) {
        final AutoCompleteTextView dropdown = (AutoCompleteTextView) shown(id).get(0);
        for (int i = 0; i < dropdown.getAdapter().getCount(); i++) {
            if (item.equals(dropdown.getAdapter().getItem(i))) {
                dropdown.setText(item, false);
                dropdown.getOnItemClickListener().onItemClick((AdapterView<?>) null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().id;
    }

    private void tap(int id) {
        tap(shown(id).get(0));
    }

    private void tapText(int id, String text) {
        for (View view : shown(id)) {
            if (text.equals(text(view))) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no shown view with text " + text);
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

    private String text(int id) {
        return text(shown(id).get(0));
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    private List<String> texts(int id) {
        final List<String> texts = new ArrayList<>();
        for (View view : shown(id)) {
            texts.add(text(view));
        }
        return texts;
    }

    private List<View> shown(int id) {
        final List<View> views = new ArrayList<>();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, views);
        }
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
