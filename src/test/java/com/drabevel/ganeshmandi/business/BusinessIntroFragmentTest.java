/*
 * Drives the business intro screen through the running app under Robolectric, then checks what
 * each action leaves in Firestore, shared preferences, dialogs and navigation. Every test begins
 * with start, which may set the "location" system property. It then calls Device.install, signs in
 * the fixed number, launches the app and asserts that it lands on the intro. A successful save
 * writes the businessmen document for that number plus one document in its businesses
 * subcollection. The refusal paths instead show a snackbar or dialog and stay on the intro.
 */
package com.drabevel.ganeshmandi.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import androidx.appcompat.widget.Toolbar;

import com.drabevel.ganeshmandi.Device;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// The business profile of a newly signed-in person (no businessmen document yet): landing sends them to the intro.
@RunWith(RobolectricTestRunner.class)
public class BusinessIntroFragmentTest extends TestSupport {

    /**
     * Serves both as the sign-in identity and as the businessmen document id, so the Firestore
     * reads below look at the account that just signed in.
     */
    private static final String UID = "+919811111111";

    @After
    public void tearDown() {
        // start sets this property only for a non-null location, so without clearing it a later
        // test calling start(null) would still see the previous coordinates.
        System.clearProperty("location");
    }

    @Test
    public void aValidNameAndBusinessNameSaveTheProfileAndTheBusinessAndLeadToTheMarket() {
        // the phone stands at Shivajinagar, Pune, with trade locations around
        start("18.5308,73.8475");

        type(R.id.editText_name, "Ramesh Patil");
        type(R.id.editText_businessName, "Patil Traders");
        tap(R.id.button_save_business_intro);

        assertEquals(R.id.postFragment, destination());
        final DocumentSnapshot profile = result(firestore().collection("businessmen").document(UID).get());
        assertEquals("Ramesh Patil", profile.get("name"));
        assertEquals("Patil Traders", profile.get("srivalliBusinessName"));
        // The user never types the postal code; it comes from the trade location matched to the
        // phone's coordinates, and the same code must appear in the stored location preference.
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        final QuerySnapshot businesses = result(firestore().collection("businessmen").document(UID)
                .collection("businesses").get());
        assertEquals(1, businesses.size());
        assertEquals("Patil Traders", businesses.getDocuments().get(0).get("name"));
        // The preference holds the location as a JSON string, so the check looks for the pincode
        // pair inside the text rather than parsing it.
        assertTrue(activity.getSharedPreferences("mandiPreference", Context.MODE_PRIVATE)
                .getString("businessManLocation", "").contains("\"pincode\":\"411005\""));
    }

    @Test
    public void aTwoLetterNameIsRefusedWithTheScreensMessage() {
        start("18.5308,73.8475");

        type(R.id.editText_name, "Ra");
        tap(R.id.button_save_business_intro);

        assertEquals(activity.getString(R.string.snackbar_label_validation_name_too_short), String.valueOf(Snackbar.latestText));
        assertEquals(R.id.businessIntroFragment, destination());
        // A document that was never written yields null for any field, so this proves the refused
        // save stored no profile.
        assertNull(result(firestore().collection("businessmen").document(UID).get()).get("name"));
    }

    @Test
    public void farFromEveryTradeLocationSavingShowsTheScreensMessageAndCanBeTriedAgain() {
        // Indore: no trade location of the seed data lies within 108 km
        start("22.7196,75.8577");

        type(R.id.editText_name, "Ramesh Patil");
        tap(R.id.button_save_business_intro);

        assertEquals(activity.getString(R.string.something_is_wrong), String.valueOf(Snackbar.latestText));
        assertEquals(R.id.businessIntroFragment, destination());
        // The save button being enabled again is what lets the user retry after the failure.
        assertTrue(activity.findViewById(R.id.button_save_business_intro).isEnabled());
    }

    @Test
    public void withLocationOffSavingAsksToTurnItOn() {
        start(null);
        // the phone's location switch is off
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);

        type(R.id.editText_name, "Ramesh Patil");
        tap(R.id.button_save_business_intro);

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.turn_location_on), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.settings), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(R.id.businessIntroFragment, destination());
    }

    @Test
    public void choosingALanguageStoresIt() {
        start("18.5308,73.8475");

        menu(R.id.app_bar_change_language);
        tap(R.id.chip_marathi);

        assertEquals("mr", activity.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", ""));
        // Picking the chip both stores the language code and closes the language dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signingOutReturnsToWelcome() {
        start("18.5308,73.8475");

        menu(R.id.app_bar_signout);
        // The sign-out menu item only opens a confirmation; its positive button does the sign-out,
        // and idle lets the navigation to welcome run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.welcomeFragment, destination());
    }

    // Signed in as a new number, on a phone whose location (lat,lng) is on, or unset; the app opens on the intro.
    private void start(String location) {
        // Snackbar.latestText keeps its value across tests, so it is reset here; otherwise a
        // message from an earlier test could satisfy a later assertion.
        Snackbar.latestText = null;
        if (location != null) {
            System.setProperty("location", location);
        }
        Device.install();
        signIn(UID);
        startApp();
        // Guards each test's premise: with no businessmen document the app must open on the intro,
        // not the market.
        assertEquals(R.id.businessIntroFragment, destination());
    }

    private void menu(int itemId) {
        // Menu items are fired on the intro's own toolbar, then idle lets the resulting dialog or
        // navigation settle before the assertions run.
        final Toolbar toolbar = activity.findViewById(R.id.toolbar_business_intro);
        toolbar.performMenuItemClick(itemId);
        idle();
    }
}
