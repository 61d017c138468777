/*
 * Robolectric tests, with native graphics for the whole class, of placing, listing, cancelling and
 * modifying trade bids through MainActivity. Each test calls start() to sign in as UID and store
 * an active profile, then opens the new bid screen with openNewBid and submits it with
 * fillAndConfirm. The bids are read back from the buy or sell subcollection under businessmen/UID
 * through bids(). only() asserts that exactly one document is there, and number() reads a numeric
 * field as a double. The photo test points the picker at a temporary folder through the gallery
 * property, which tearDown clears after every test.
 */
package com.drabevel.ganeshmandi.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

// New trade bids, My trades and the trade detail, through MainActivity: the spot market's live rate of onion at
// Pune's market yard leads to the new bid (prices typed per kg, the screen's default unit).
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TradesTest extends TestSupport {

    private static final String UID = "+919811111111";

    @After
    public void tearDown() {
        // Clears the folder the photo test set, so a later test's image pick does not find it.
        System.clearProperty("gallery");
    }

    @Test
    public void aValidBuyBidIsStoredAndListedInMyTrades() {
        start();

        placeBid(R.id.button_buy, "25", "1000", "100");

        assertEquals(R.id.tradesFragment, destination());
        final DocumentSnapshot buy = only(bids("buy"));
        // The screen takes per-kg values and stores per-quintal ones: 25 per kg becomes 2500, and
        // 1000 kg becomes 10.0.
        assertEquals(2500.0, number(buy, "bidPrice"), 0.0);
        assertEquals(10.0, number(buy, "bidQuantity"), 0.0);
        // the minimum lot, typed in kg as the quantity, is kept in quintals as the quantity
        assertEquals(1.0, number(buy, "minLotSize"), 0.0);
        // A freshly placed bid is stored with status 1.
        assertEquals(1L, (long) number(buy, "status"));
        assertEquals("Onion", text(R.id.textView_goods_name));
        assertEquals("\u20b9 2500", text(R.id.textView_goods_trade_price));
    }

    @Test
    public void aSellBidWithAPhotoStoresThePhoto() throws Exception {
        final File gallery = Files.createTempDirectory("gallery").toFile();
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", new File(gallery, "onion.png"));
        // The property is set before start(), so the picker already sees the folder when the image
        // button is tapped.
        System.setProperty("gallery", gallery.getPath());
        start();
        openNewBid(R.id.button_sell);

        tap(R.id.button_actual_good_image_v1);
        // One pick adds exactly one image to the list of goods photos.
        assertEquals(1, ((ViewGroup) shown(R.id.recycler_view_actual_good_image).get(0)).getChildCount());
        fillAndConfirm("30", "1000", "100");

        final DocumentSnapshot sell = only(bids("sell"));
        // 30 per kg is kept as the ask price of 3000 per quintal.
        assertEquals(3000.0, number(sell, "askPrice"), 0.0);
        final DocumentSnapshot photo = only(result(sell.getReference().collection("actualGoodImages").get()));
        final String image = (String) photo.get("image");
        assertTrue(image, image.startsWith("gs://"));
        // The storage path uses UID without its '+', and the image sits in the original folder.
        assertTrue(image, image.contains("/ganeshMandi/actualGoodsImage/919811111111/original/"));
        // The download is capped at 1 MiB; a non-empty result shows the upload landed at that URL.
        assertTrue(result(FirebaseStorage.getInstance().getReferenceFromUrl(image).getBytes(1 << 20)).length > 0);
    }

    @Test
    public void aPriceOutsideTheLimitsIsRefusedWithTheScreensMessage() {
        start();
        openNewBid(R.id.button_buy);

        // 6000 a kg lies above the 5,000 upper bound, so the bid is refused before any
        // confirmation sheet opens.
        type(R.id.editText_trade_price, "6000");
        type(R.id.editText_trade_quantity, "1000");
        tap(R.id.button_trade);

        assertEquals("The price must be between \u20b93 and \u20b95,000 a kg", String.valueOf(Snackbar.latestText));
        assertEquals(R.id.newTradeFragment, destination());
        assertTrue(bids("buy").isEmpty());
    }

    @Test
    public void cancellingABidSetsItsStatusAndWritesTheSmsMessage() {
        start();
        placeBid(R.id.button_buy, "25", "1000", "100");
        tap(R.id.textView_goods_name);
        assertEquals(R.id.tradeFragment, destination());

        tap(R.id.button_secondary);
        // android.R.id.button1 is the alert dialog's positive button, so tapping it confirms the
        // cancellation.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));

        // Cancelling changes status from 1 to 12 and leaves the document in place.
        assertEquals(12L, (long) number(only(bids("buy")), "status"));
        final DocumentSnapshot message = only(result(firestore().collection("messages").get()));
        // The message is addressed to the profile's stored phone, "9811111111", and its body
        // states the per-quintal figures.
        assertEquals("9811111111", (String) message.get("to"));
        assertEquals("Cancelled buy bid for pending 10.0 quintals Onion at \u20b9 2500.0 /quintal at Market Yard, Gultekdi, Pune.",
                (String) message.get("body"));
    }

    @Test
    public void modifyingABidChangesItsPrice() {
        start();
        placeBid(R.id.button_buy, "25", "1000", "100");
        tap(R.id.textView_goods_name);

        tap(R.id.button_primary);
        assertEquals(R.id.newTradeFragment, destination());
        // The edit screen is prefilled with the stored per-quintal price. The 2600 typed here is
        // therefore stored unchanged, without the ×100 a new bid's per-kg price gets.
        assertEquals("2500.00", text(R.id.editText_trade_price));
        fillAndConfirm("2600", "10", "1");

        assertEquals(R.id.tradesFragment, destination());
        final DocumentSnapshot buy = only(bids("buy"));
        assertEquals(2600.0, number(buy, "bidPrice"), 0.0);
    }

    // Signed in; the active business profile is stored once the app is up (the landing screen then leaves it alone).
    private void start() {
        signIn(UID);
        Snackbar.latestText = null;
        startApp();
        final BusinessMan man = new BusinessMan();
        man.setName("Ramesh");
        man.setPhone("9811111111");
        man.setActive(true);
        result(firestore().collection("businessmen").document(UID).set(man));
    }

    // The spot market's new trade, then onion at Pune's market yard, then Buy or Sell on its live rate.
    private void openNewBid(int side) {
        tapTab(R.id.marketsLiveFragment);
        tap(R.id.fab);
        chooseOnionInMaharashtra("Market Yard, Gultekdi, Pune");
        tap(side);
        // Buy and Sell both lead to the same new trade screen.
        assertEquals(R.id.newTradeFragment, destination());
    }

    private void placeBid(int side, String price, String quantity, String minLot) {
        openNewBid(side);
        fillAndConfirm(price, quantity, minLot);
    }

    // Types the bid, ticks the two declarations, then confirms the amount in the sheet.
    private void fillAndConfirm(String price, String quantity, String minLot) {
        type(R.id.editText_trade_price, price);
        type(R.id.editText_trade_quantity, quantity);
        type(R.id.editText_trade_min_lot, minLot);
        for (int id : new int[]{R.id.checkBox_buyerCommodityPickUpDeclaration, R.id.checkBox_buyerCommodityPaymentDeclaration,
                R.id.checkBox_sellerQualityDeclaration, R.id.checkBox_sellerCommoditySupplyDeclaration}) {
            // Only the declaration boxes the screen shows get ticked, so one helper serves both
            // sides; an id with no shown view is skipped.
            for (View box : shown(id)) {
                tap(box);
            }
        }
        tap(R.id.button_trade);
        // Pressing Trade opens the confirmation sheet. Its value checkbox must be ticked before
        // its confirm button is tapped.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.checkBox_bidValueConfirmation));
        tap(sheet.findViewById(R.id.materialButton_bid_confirmation));
        // Lets the bid's write and the navigation that follows finish before the caller checks
        // them.
        idle();
    }

    private List<DocumentSnapshot> bids(String side) {
        return result(firestore().collection("businessmen").document(UID).collection(side).get()).getDocuments();
    }

    private static DocumentSnapshot only(QuerySnapshot snapshot) {
        return only(snapshot.getDocuments());
    }

    /**
     * Fails unless there is exactly one document, so a missing bid or a duplicate bid both break
     * the test.
     */
    private static DocumentSnapshot only(List<DocumentSnapshot> documents) {
        assertEquals(1, documents.size());
        return documents.get(0);
    }

    private static double number(DocumentSnapshot document, String field) {
        // Firestore may return a stored number as Long or Double, so it is read through Number.
        return ((Number) document.get(field)).doubleValue();
    }
}
