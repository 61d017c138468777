package com.drabevel.ganeshmandi.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabevel.ganeshmandi.Device;
import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// The business profile of a newly signed-in person (no businessmen document yet): landing sends them to the intro.
@RunWith(RobolectricTestRunner.class)
public class BusinessIntroFragmentTest {

    private static final String UID = "+919811111111";

    private MainActivity activity;

    @After
    public void tearDown() {
        System.clearProperty("location");
    }

    @Test
    public void aValidNameAndBusinessNameSaveTheProfileAndTheBusinessAndLeadToTheMarket() {
        // the phone stands at Shivajinagar, Pune, with trade locations around
        start("18.5308,73.8475");

        type(R.id.editText_name, "Ramesh Patil");
        type(R.id.editText_businessName, "Patil Traders");
        tap(R.id.button_save_business_intro);

        assertEquals(R.id.postFragment, activity.navController.getCurrentDestination().id);
        final DocumentSnapshot profile = result(FirebaseProvider.getFirestore().collection("businessmen").document(UID).get());
        assertEquals("Ramesh Patil", profile.get("name"));
        assertEquals("Patil Traders", profile.get("srivalliBusinessName"));
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        final QuerySnapshot businesses = result(FirebaseProvider.getFirestore().collection("businessmen").document(UID)
                .collection("businesses").get());
        assertEquals(1, businesses.size());
        assertEquals("Patil Traders", businesses.getDocuments().get(0).get("name"));
        assertTrue(activity.getSharedPreferences("mandiPreference", Context.MODE_PRIVATE)
                .getString("businessManLocation", "").contains("\"pincode\":\"411005\""));
    }

    @Test
    public void aTwoLetterNameIsRefusedWithTheScreensMessage() {
        start("18.5308,73.8475");

        type(R.id.editText_name, "Ra");
        tap(R.id.button_save_business_intro);

        assertEquals(activity.getString(R.string.snackbar_label_validation_name_too_short), String.valueOf(Snackbar.latestText));
        assertEquals(R.id.businessIntroFragment, activity.navController.getCurrentDestination().id);
        assertNull(result(FirebaseProvider.getFirestore().collection("businessmen").document(UID).get()).get("name"));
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
        assertEquals(R.id.businessIntroFragment, activity.navController.getCurrentDestination().id);
    }

    @Test
    public void choosingALanguageStoresIt() {
        start("18.5308,73.8475");

        menu(R.id.app_bar_change_language);
        tap(R.id.chip_marathi);

        assertEquals("mr", activity.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signingOutReturnsToWelcome() {
        start("18.5308,73.8475");

        menu(R.id.app_bar_signout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.welcomeFragment, activity.navController.getCurrentDestination().id);
    }

    // Signed in as a new number, on a phone whose location (lat,lng) is on, or unset; the app opens on the intro.
    private void start(String location) {
        FirebaseApp.reset();
        Snackbar.latestText = null;
        if (location != null) {
            System.setProperty("location", location);
        }
        Device.install();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(UID));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(R.id.businessIntroFragment, activity.navController.getCurrentDestination().id);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                ? dialog.findViewById(id) : activity.findViewById(id);
        view.performClick();
        idle();
    }

    private void menu(int itemId) {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar_business_intro);
        toolbar.performMenuItemClick(itemId);
        idle();
    }

    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
