/*
 * Robolectric tests of the settings screen and of the push messaging service, driven through
 * MainActivity. Before each test the user ME is signed in and a businessmen profile is written:
 * name "Suresh Patil", business type 11. The screen tests reach settings through openSettings(),
 * act on the views, and read the saved profile back through stored(). The push tests build
 * MyFirebaseMessagingService directly, hand it a RemoteMessage, and check the notification it
 * posts along with the navigation deep link inside its saved intent.
 */
package com.drabevel.ganeshmandi.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.drabevel.ganeshmandi.MainActivity;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.drabevel.ganeshmandi.util.MyFirebaseMessagingService;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

// Settings through MainActivity: signed in with a profile, the market's settings item opens the settings screen.
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends TestSupport {

    /**
     * This class's own signed-in number. It hides the ME that other TestSupport subclasses use, so
     * every profile path here uses this one.
     */
    private static final String ME = "+919800000011";

    /**
     * A new folder for each test, removed afterwards; the photo test writes the picked image into
     * it.
     */
    @Rule
    public final TemporaryFolder gallery = new TemporaryFolder();

    @Before
    public void signInWithAProfile() {
        signIn(ME);
        // latestText is static, so it is cleared here to keep a message left by an earlier test
        // from passing as this one's.
        Snackbar.latestText = null;
        final Map<String, Object> profile = new HashMap<>();
        profile.put("businessManId", ME);
        profile.put("name", "Suresh Patil");
        profile.put("phone", ME);
        // The trader test expects this 11 to stay until its confirmation turns it into 12.
        profile.put("srivalliBusinessType", 11);
        firestore().collection("businessmen").document(ME).set(profile);
    }

    private void openSettings() {
        startApp();
        ((Toolbar) activity.findViewById(R.id.toolbar_local_market)).performMenuItemClick(R.id.app_bar_setting);
        idle();
        assertEquals(R.id.settingFragment, destination());
    }

    // A two-letter name is refused with the screen's message; a longer one is saved and shown. Digits are filtered out.
    @Test
    public void aNewNameIsSavedAndATwoLetterNameRefused() {
        openSettings();
        assertEquals("Suresh Patil", text(R.id.textView_personal_profile_name));
        tap(R.id.imageView_personal_profile_edit);

        type(R.id.editText_enter_businessman_name, "Ra");
        tap(R.id.materialButton_update_businessman_name);
        // "Ra" has two letters and is refused with the screen's too-short message, while the
        // stored name stays unchanged.
        assertEquals(activity.getString(R.string.snackbar_label_validation_name_too_short), String.valueOf(Snackbar.latestText));
        assertEquals("Suresh Patil", stored("name"));

        type(R.id.editText_enter_businessman_name, "Ramesh4 Kumar");
        // The field drops the digit as it is typed, so "Ramesh4 Kumar" reads back as "Ramesh
        // Kumar" before anything is saved.
        assertEquals("Ramesh Kumar", text(R.id.editText_enter_businessman_name));
        tap(R.id.materialButton_update_businessman_name);
        assertEquals("Ramesh Kumar", stored("name"));
        assertEquals("Ramesh Kumar", text(R.id.textView_personal_profile_name));
    }

    // A changed business name is saved to the profile and shown again when settings are opened anew.
    @Test
    public void aChangedBusinessNameIsShownAgainAfterReopening() {
        openSettings();
        tap(R.id.imageView_business_profile_edit);
        type(R.id.editText_update_business_name, "Patil Traders");
        tap(R.id.materialButton_update_business_name_save);

        // Reopening restarts the app, so the name shown now comes from the stored profile rather
        // than the old screen's state.
        openSettings();
        assertEquals("Patil Traders", text(R.id.textView_business_profile_name));
    }

    // Choosing trader asks first; only the confirmation saves profession 12.
    @Test
    public void choosingTraderAsksForConfirmationAndSaves12() {
        openSettings();
        tap(R.id.imageView_profession_preference_edit);
        tap(R.id.radioButton2);

        final AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        // While the dialog is up, the stored type is still 11: picking the radio button alone does
        // not save.
        assertEquals(11L, ((Number) stored("srivalliBusinessType")).longValue());
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the save started by the positive button complete before the profile is read.
        idle();

        assertEquals(12L, ((Number) stored("srivalliBusinessType")).longValue());
        assertEquals(activity.getString(R.string.supplier_trader), text(R.id.textView_profession_preference_name));
    }

    // A photo picked from the gallery is scaled, uploaded under the user's folder and set as photoUrl (the platform's
    // ImageDecoder decodes only with Robolectric's native graphics).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPhotoIsUploadedAndPhotoUrlSet() throws Exception {
        openSettings();
        ImageIO.write(new BufferedImage(720, 480, BufferedImage.TYPE_INT_RGB), "png", new File(gallery.getRoot(), "me.png"));
        // The gallery property points the picker at the temporary folder. It is set only around
        // the tap and cleared in finally, so no other test sees it.
        System.setProperty("gallery", gallery.getRoot().getPath());
        try {
            tap(R.id.imageView_add_profile_photo_icon);
        } finally {
            System.clearProperty("gallery");
        }

        final String photoUrl = (String) stored("photoUrl");
        // The storage folder uses ME without its leading '+': "+919800000011" becomes
        // "919800000011".
        assertTrue(photoUrl, photoUrl.startsWith("gs://ganeshmandi.appspot.com/ganeshMandi/profileImage/" + ME.substring(1) + "/original/"));
        // getBytes is capped at 1 << 20 = 1,048,576 bytes; success means the uploaded object
        // exists at photoUrl.
        assertTrue(FirebaseStorage.getInstance().getReferenceFromUrl(photoUrl).getBytes(1 << 20).isSuccessful());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_profile_photo).getVisibility());
    }

    // Sign out, confirmed in its sheet, returns to the welcome screen.
    @Test
    public void signOutReturnsToWelcome() {
        openSettings();
        tap(R.id.button_signout);
        tap(R.id.materialButton_signout_confirmation_action);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(R.id.welcomeFragment, destination());
    }

    // A push of type 4 posts a notification on the bids channel whose intent opens MainActivity on that post's page.
    @Test
    public void aPushOfType4PostsANotificationThatOpensThePost() {
        final Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New offer");
        message.putString("gcm.n.body", "Tomato at Pune");
        message.putString("notificationType", "4");
        message.putString("postId", "p1");
        message.putString("demandSupplyPost", "{\"posterId\":\"+919800000012\"}");
        // The service is created by Robolectric and onMessageReceived is called directly; the
        // gcm.n.* keys carry the notification's title and body, and notificationType picks the
        // route.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New offer", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bids_notification_channel_id), notification.getChannelId());
        final Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // These extras are where the Navigation library's deep link keeps its target destination
        // and arguments.
        assertArrayEquals(new int[]{R.id.marketPlacePostFragment}, intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds"));
        final Bundle arguments = intent.getBundleExtra("android-support-nav:controller:deepLinkExtras");
        assertEquals("p1", arguments.getString("postId"));
        // The posterId is taken from the JSON in the demandSupplyPost entry of the message.
        assertEquals("+919800000012", arguments.getString("posterId"));
    }

    // A push of type 6 opens my bids with the message's post type.
    @Test
    public void aPushOfType6OpensMyBidsWithItsPostType() {
        final Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New bid");
        message.putString("notificationType", "6");
        message.putString("postType", "11");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent intent = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertArrayEquals(new int[]{R.id.myBidsFragment}, intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds"));
        // The message carries postType as the string "11", and the deep link arguments hold it as
        // the int 11.
        assertEquals(11, intent.getBundleExtra("android-support-nav:controller:deepLinkExtras").getInt("postType"));
    }

    // A newly made push token reaches the messaging service, which saves it to the profile and the device preferences.
    @Test
    public void aNewPushTokenIsSavedToTheProfile() {
        final String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Lets the service's token handling finish writing before the profile and preferences are
        // read.
        idle();

        assertEquals(token, stored("inAppToken"));
        // The preference holds the token as a quoted JSON string, so a token abc is stored as
        // "abc" with its quotes.
        assertEquals("\"" + token + "\"", RuntimeEnvironment.getApplication().getSharedPreferences("device", Context.MODE_PRIVATE).getString("fcmToken", null));
    }

    private Object stored(String field) {
        // The read task must already be complete when getResult() is called. The idle() afterwards
        // runs whatever work the read has queued on the main looper.
        final Object value = firestore().collection("businessmen").document(ME).get().getResult().get(field);
        idle();
        return value;
    }
}
