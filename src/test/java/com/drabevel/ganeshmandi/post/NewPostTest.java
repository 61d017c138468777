/*
 * Signs in a trader whose profile has posting enabled, then drives the new-post form from the
 * market's new-post button or from My posts' edit option. The form is filled with fill() and
 * choose(), posted, and the confirmation checkbox and button are tapped; the test then reads the
 * posts subcollection of the trader's profile. A test that needs photos sets the gallery property
 * to a folder of generated PNGs before tapping the photo button, and the @After method clears the
 * property.
 */
package com.drabevel.ganeshmandi.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

// A new supply or demand post from the market's new-post button (Onion at Lasalgaon, Nashik, from the shipped
// catalogue), and the modification of one of my posts from My posts. The photos are decoded as on a phone (native graphics).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewPostTest extends TestSupport {

    /**
     * This class's own ME hides any inherited field of that name, so the sign-in, profile and
     * posts here all use this number.
     */
    private static final String ME = "+919811111111";

    @Before
    public void signInWithAProfile() {
        signIn(ME);
        final BusinessMan me = new BusinessMan();
        me.setName("Suresh");
        me.setPhone(ME);
        me.setActive(true);
        me.setPostEnabled(true);
        // Stored with active and postEnabled both set to true.
        firestore().collection("businessmen").document(ME).set(me);
    }

    @After
    public void noGallery() {
        // Cleared after every test so that the gallery folder does not carry over into a test that
        // sets none.
        System.clearProperty("gallery");
    }

    @Test
    public void aSupplyWithTwoPhotosIsStoredWithBothAndShowsInMyPostsAndTheMarket() throws IOException {
        // A folder of two photos shows as two image views, then as two actualGoodImages documents
        // and two image URIs.
        System.setProperty("gallery", gallery(2).getPath());
        openNewSupply();
        tap(R.id.button_actual_good_image);
        assertEquals(2, shown(R.id.imageview_actual_good_image).size());

        // The price is given per kg and stored per quintal of 100 kg, so 25 becomes an offerPrice
        // of 2500.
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
        // 11 is the type a supply post is stored with.
        assertEquals(11, post.getPostType());
        assertEquals(2, posts.get(0).getReference().collection("actualGoodImages").get().getResult().size());
        assertNotNull(post.getActualImageUri0());
        assertNotNull(post.getActualImageUri1());

        // After the confirmation the app lands on My posts, and the new post also shows on the
        // market tab.
        assertEquals(R.id.myPostsFragment, destination());
        assertEquals(List.of("Onion"), texts(R.id.textView_goods_name));
        tapTab(R.id.postFragment);
        assertEquals(List.of("Onion"), texts(R.id.textView_goods_name));
    }

    @Test
    public void aPriceBelowTheUnitsMinimumIsRefused() {
        openNewSupply();
        fill("2", "10", "1");
        tap(R.id.button_post);

        // ₹2 a kg is under the ₹3 minimum, so only the field error shows and the confirmation
        // button never appears.
        assertEquals(List.of("The price must be between ₹3 and ₹5,000 a kg"), texts(R.id.textinput_error));
        assertTrue(shown(R.id.materialButton_bid_confirmation).isEmpty());
    }

    @Test
    public void theThirtyFirstActivePostOfOneCommodityAndPlaceIsRefused() {
        // Thirty active posts of the same goods code and postal code as the form's post, each
        // expiring in a day, are already stored.
        for (int i = 0; i < 30; i++) {
            myPosts().add(post());
        }
        openNewSupply();
        fill("25", "10", "1");
        tap(R.id.button_post);
        tap(R.id.checkBox_bidValueConfirmation);
        tap(R.id.materialButton_bid_confirmation);

        // Several message views can be shown at once, so any one of them carrying the text is
        // enough.
        assertTrue(shown(android.R.id.message).stream()
                .anyMatch(view -> "You already have 30 active posts of this commodity at this place.".equals(text(view))));
        // The refused post is not added: the count stays at 30.
        assertEquals(30, myPosts().get().getResult().size());
    }

    @Test
    public void editingAPostWithNoBidsChangesItsPrice() {
        // Stored under the fixed id p1, so the edit can be checked on that same document.
        myPosts().document("p1").set(post());
        startApp();
        tapTab(R.id.myActivitiesFragment);
        tap(R.id.linearLayoutCompat1);
        tap(R.id.button_my_post_options);
        tap(R.id.materialButton_my_post_option_edit);
        assertEquals(R.id.newPostFragment, destination());

        fill("30", "10", "1");
        tap(R.id.button_post);
        tap(R.id.checkBox_bidValueConfirmation);
        tap(R.id.materialButton_bid_confirmation);

        // 30 a kg becomes 3000 a quintal, replacing the stored 2000 in the same document.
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
        // The expiry is one day (86,400,000 ms) ahead, so the post counts as active.
        post.setExpiryDate(new Date(System.currentTimeMillis() + 86_400_000L));
        post.setTimestamp(new Date());
        post.setCatalogueItemMapTranslated(Map.of("goodsName", Map.of("en", "Onion")));
        post.setLocMapTranslated(Map.of("area", Map.of("en", "Lasalgaon"), "district", Map.of("en", "Nashik"),
                "state", Map.of("en", "Maharashtra")));
        return post;
    }

    private static CollectionReference myPosts() {
        return firestore().collection("businessmen").document(ME).collection("posts");
    }

    private static File gallery(int images) throws IOException {
        // Each photo is a blank 640×480 RGB PNG named photo0.png, photo1.png and so on, in a new
        // temporary folder.
        final File folder = Files.createTempDirectory("gallery").toFile();
        for (int i = 0; i < images; i++) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "photo" + i + ".png"));
        }
        return folder;
    }

    // The market's new post, as a supply, of Onion at Lasalgaon, Nashik.
    private void openNewSupply() {
        startApp();
        tap(R.id.floatingActionButton_new_demand_supply);
        tap(R.id.materialButton_post_type_supply);
        chooseOnionInMaharashtra("Lasalgaon, Nashik");
        assertEquals(R.id.newPostFragment, destination());
    }

    // Price a kg, quantity and minimum lot in quintals, valid for 7 days, both declarations ticked.
    private void fill(String price, String quantity, String minLot) {
        type(R.id.editText_offer_base_price, price);
        type(R.id.editText_offer_quantity, quantity);
        type(R.id.editText_offer_min_lot, minLot);
        choose(R.id.autoCompleteTextView_offer_validity, "7 days");
        tap(R.id.checkBox_sellerQualityDeclaration);
        tap(R.id.checkBox_sellerCommoditySupplyDeclaration);
        // The post button must be enabled once all fields are filled and both boxes are ticked.
        assertTrue(shown(R.id.button_post).get(0).isEnabled());
    }

    // Picks the item with that text from the dropdown's list.
    private void choose(int id, String item) {
        final AutoCompleteTextView dropdown = (AutoCompleteTextView) shown(id).get(0);
        for (int i = 0; i < dropdown.getAdapter().getCount(); i++) {
            if (item.equals(dropdown.getAdapter().getItem(i))) {
                // false stops the text change from filtering the list; the listener is then called
                // with a null parent and the item's position as both position and id.
                dropdown.setText(item, false);
                dropdown.getOnItemClickListener().onItemClick((AdapterView<?>) null, null, i, i);
                return;
            }
        }
        // Reached only when no adapter item equals the text.
        throw new AssertionError("no item " + item);
    }
}
