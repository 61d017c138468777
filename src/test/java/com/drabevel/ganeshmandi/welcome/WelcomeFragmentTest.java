/*
 * Robolectric tests that drive the app's welcome screen from launch to sign-in and check where
 * navigation lands. Each test starts from a device placed by a "location" system property, with no
 * user signed in and the app started. It then types a name and phone number and taps the start
 * button. Flash-call answers arrive off the main thread, so waitFor polls until the destination
 * changes or a snackbar appears. A stored businessmen document sends the user to the post screen,
 * with the push token and nearest trade locations saved; without one the user reaches the business
 * intro.
 */
package com.drabevel.ganeshmandi.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.belnonor.verification.contracts.FailMessages;
import com.drabevel.ganeshmandi.Device;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

// Sign in through MainActivity: the welcome screen verifies the typed number with the
// flash-call SDK against its server stand-in, signs in, and routes by the businessmen document.
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest extends TestSupport {

    /**
     * The country-code form of the "9876543210" number typed in most tests, used both as the
     * expected auth uid and as the businessmen document id.
     */
    private static final String UID = "+919876543210";

    @Before
    public void setUp() {
        // Static and shared across tests, so it is cleared here; otherwise a waitFor on a non-null
        // message could end at once on an earlier test's snackbar.
        Snackbar.latestText = null;
        // the device stands at Pune's market yard
        System.setProperty("location", "18.4866,73.8621");
        // Device.install() follows the property assignment; the Indore test repeats the same pair
        // to move the device.
        Device.install();
        signIn(null);
        startApp();
    }

    @Test
    public void newNumbersOneAfterAnotherAreVerifiedSignInAndReachTheBusinessIntro() throws Exception {
        // Each number gets a fresh sign-out and restart, so a later number passes only if the
        // previous session leaves nothing behind.
        for (String phone : new String[]{"9876543210", "9876543211", "9876543212"}) {
            FirebaseAuth.getInstance().signOut();
            startApp();
            signIn("Ramesh Patil", phone);

            // For "9876543211" the expected uid is "+919876543211", the "+91" prefix plus the
            // digits typed.
            waitFor(() -> destination() != R.id.welcomeFragment);
            assertEquals("+91" + phone, FirebaseAuth.getInstance().getCurrentUser().getUid());
            assertEquals(R.id.businessIntroFragment, destination());
        }
    }

    @Test
    public void withoutASimOrWithThreeSimsANewNumberIsStillVerified() throws Exception {
        final SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setNumber(ME).setCarrierName("Jio").buildSubscriptionInfo();
        // Covers two SIM states: a null subscription list (no SIM) and three identical Jio SIMs.
        for (List<SubscriptionInfo> sims : Arrays.asList(null, Arrays.asList(sim, sim, sim))) {
            shadowOf(activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
            FirebaseAuth.getInstance().signOut();
            startApp();
            signIn("Ramesh Patil", "9876543210");

            waitFor(() -> destination() != R.id.welcomeFragment);
            assertEquals(R.id.businessIntroFragment, destination());
        }
    }

    @Test
    public void aNumberWithAProfileReachesTheMarketWithItsPushTokenSaved() throws Exception {
        // The profile is written before sign-in, and its presence is what routes to postFragment
        // instead of businessIntroFragment.
        saveProfile();

        signIn("Ramesh Patil", "9876543210");

        waitFor(() -> destination() != R.id.welcomeFragment);
        assertEquals(R.id.postFragment, destination());
        final Task<DocumentSnapshot> saved = firestore().collection("businessmen").document(UID).get();
        // get() only returns a pending Task; idling the looper lets it complete before getResult()
        // is read.
        idle();
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), saved.getResult().get("inAppToken"));
        // the nearest trade location of the seed data, kept in the location document it was found from
        assertEquals("411037", saved.getResult().get("homeLocationPostalCd"));
        final Task<DocumentSnapshot> location = firestore().collection("businessmen").document(UID)
                .collection("businessManLocations").document((String) saved.getResult().get("currentLocDocId")).get();
        idle();
        assertTrue(((Map<?, ?>) location.getResult().get("nearestLocs")).containsKey("411037"));
        // The stored list starts with the two nearest postal codes in order, "411037" then
        // "411005", each in double quotes.
        assertTrue(activity.getSharedPreferences("mandiPreference", Context.MODE_PRIVATE)
                .getString("neareast10Locs", "").startsWith("[\"411037\",\"411005\""));
    }

    @Test
    public void withoutTheLocationAProfileIsSignedOutAgainWithTheScreensMessage() throws Exception {
        saveProfile();
        // With both fine and coarse location refused, the signed-in user is signed out again and
        // the screen stays on welcome.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        signIn("Ramesh Patil", "9876543210");

        waitFor(() -> Snackbar.latestText != null);
        assertEquals(activity.getString(R.string.unable_to_find_current_location), String.valueOf(Snackbar.latestText));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.welcomeFragment, destination());
    }

    @Test
    public void farFromEveryTradeLocationAProfileIsSignedOutAgainWithTheScreensMessage() throws Exception {
        // The profile is saved while the device is still at Pune; only the later re-install moves
        // it.
        saveProfile();
        // Indore: no trade location of the seed data lies within 108 km
        System.setProperty("location", "22.7196,75.8577");
        Device.install();

        signIn("Ramesh Patil", "9876543210");

        waitFor(() -> Snackbar.latestText != null);
        assertEquals(activity.getString(R.string.something_is_wrong), String.valueOf(Snackbar.latestText));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.welcomeFragment, destination());
    }

    @Test
    public void signedInWithAProfileTheLandingScreenGoesToTheMarketAndKeepsThePushToken() {
        saveProfile();
        // Setting the current user directly skips the flash-call flow, so routing happens during
        // startApp and no waitFor is needed.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(UID));
        startApp();

        assertEquals(R.id.postFragment, destination());
        final String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token is stored with surrounding double quotes, so a token abc reads back as "abc"
        // including the quotes.
        assertEquals("\"" + token + "\"", activity.getSharedPreferences("device", Context.MODE_PRIVATE).getString("fcmToken", null));
        final Task<DocumentSnapshot> saved = firestore().collection("businessmen").document(UID).get();
        idle();
        assertEquals(token, saved.getResult().get("inAppToken"));
    }

    @Test
    public void anEmptyPhoneFieldIsRefusedWithTheScreensMessage() {
        // Nothing was typed, so validation refuses the tap synchronously and no waiting is needed.
        tap(R.id.button_get_started);

        assertEquals(activity.getString(R.string.snackbar_label_validation_phone_not_entered), String.valueOf(Snackbar.latestText));
        assertEquals(R.id.welcomeFragment, destination());
    }

    @Test
    public void aMalformedNumberGetsTheSdksOwnFailure() throws Exception {
        // The space makes the number invalid; the failure text comes from the SDK's FailMessages,
        // not from the app's strings.
        signIn("Ramesh Patil", "98765 43210");

        waitFor(() -> Snackbar.latestText != null);
        assertEquals(FailMessages.INVALID_NUMBER_ERROR, String.valueOf(Snackbar.latestText));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The button is enabled again after the failure so another number can be tried.
        assertTrue(activity.findViewById(R.id.button_get_started).isEnabled());
    }

    /**
     * Both businessManId and phone hold UID, matching the document id the sign-in flow looks up;
     * idle() commits the write before any sign-in starts.
     */
    private static void saveProfile() {
        final Map<String, Object> profile = new HashMap<>();
        profile.put("businessManId", UID);
        profile.put("name", "Ramesh Patil");
        profile.put("phone", UID);
        firestore().collection("businessmen").document(UID).set(profile);
        idle();
    }

    /**
     * Fields are filled in order, name then phone, before the tap that starts verification.
     */
    private void signIn(String name, String phone) {
        type(R.id.editText_your_name, name);
        type(R.id.editText_phone, phone);
        tap(R.id.button_get_started);
    }

    // Answers of the flash-call server come from other threads: let the main looper run for up to 5 s of real time.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The final idle also runs when the condition already held or the 250 tries ran out; no
        // timeout is raised here, so the caller's assertions report it.
        idle();
    }
}
