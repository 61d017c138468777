package com.drabevel.ganeshmandi.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// My trade location, opened from the market's toolbar by a signed-in trader with a profile.
@RunWith(RobolectricTestRunner.class)
public class BusinessManLocationSearchFragmentTest {

    private static final String UID = "+919822222222";

    private MainActivity activity;

    @Before
    public void setUp() {
        FirebaseApp.reset();
        Snackbar.latestText = null;
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(UID));
        final Map<String, Object> profile = new HashMap<>();
        profile.put("businessManId", UID);
        profile.put("name", "Suresh Jadhav");
        profile.put("phone", UID);
        // the market shows the posts of the nearby trade locations, with the trade location as its subtitle
        profile.put("demandSupplyPostDisplayPreference", 32);
        FirebaseProvider.getFirestore().collection("businessmen").document(UID).set(profile);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(R.id.postFragment, activity.navController.getCurrentDestination().id);
        tap(R.id.toolbar_local_market);
        assertEquals(R.id.businessManLocationSearch, activity.navController.getCurrentDestination().id);
    }

    @Test
    public void searchingAnAddressSavesItAsTheCurrentLocationAndTheMarketShowsIt() {
        search("Shivajinagar");
        assertEquals("Shivajinagar, Pune, Pune, Maharashtra - 411005",
                text(R.id.materialTextView_search_trade_location));
        tap(R.id.materialButton_save_trade_location);

        assertEquals(activity.getString(R.string.new_trade_location_label) + ": Shivajinagar, Pune, Pune, Maharashtra - 411005",
                String.valueOf(Snackbar.latestText));
        final DocumentSnapshot profile = profile();
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        final DocumentSnapshot saved = location((String) profile.get("currentLocDocId"));
        assertEquals("411005", saved.get("pincode"));
        assertEquals(Boolean.TRUE, saved.get("currentTradeLoc"));
        assertEquals("Shivajinagar, Pune, Pune, Maharashtra - 411005", texts(R.id.textView_saved_location).get(0));

        activity.onBackPressed();
        idle();
        assertEquals(R.id.postFragment, activity.navController.getCurrentDestination().id);
        assertEquals("Pune, Pune - 411005", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar_local_market)).getSubtitle()));
    }

    @Test
    public void noTradeLocationWithin108KmGivesTheScreensMessage() {
        search("Leh");
        tap(R.id.materialButton_save_trade_location);

        assertEquals(activity.getString(R.string.something_is_wrong), String.valueOf(Snackbar.latestText));
        assertNull(profile().get("currentLocDocId"));
        assertTrue(texts(R.id.textView_saved_location).isEmpty());
        assertTrue(activity.findViewById(R.id.button_get_current_location).isEnabled());
    }

    @Test
    public void choosingASavedLocationMakesItCurrent() {
        search("Shivajinagar");
        tap(R.id.materialButton_save_trade_location);
        final String shivajinagar = (String) profile().get("currentLocDocId");
        search("Market Yard");
        tap(R.id.materialButton_save_trade_location);
        assertEquals("411037", profile().get("homeLocationPostalCd"));
        // the newest first: Market Yard, then Shivajinagar
        assertEquals(2, texts(R.id.textView_saved_location).size());

        tapRow(1);
        final Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        final DocumentSnapshot profile = profile();
        assertEquals(shivajinagar, profile.get("currentLocDocId"));
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        assertEquals(Boolean.TRUE, location(shivajinagar).get("currentTradeLoc"));
        final QuerySnapshot others = result(FirebaseProvider.getFirestore().collection("businessmen").document(UID)
                .collection("businessManLocations").whereEqualTo("pincode", "411037").get());
        assertEquals(Boolean.FALSE, others.getDocuments().get(0).get("currentTradeLoc"));
    }

    // Types the text in the search field and presses the keyboard's search key.
    private void search(String text) {
        final SearchView searchView = activity.findViewById(R.id.searchView_businessman_location);
        searchView.setText(text);
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private void tap(int id) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                ? dialog.findViewById(id) : activity.findViewById(id);
        view.performClick();
        idle();
    }

    private void tapRow(int index) {
        final List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), R.id.layout_saved_location, rows);
        rows.get(index).performClick();
        idle();
    }

    private String text(int id) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) (dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id)
                : activity.findViewById(id))).getText().toString();
    }

    private List<String> texts(int id) {
        final List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, views);
        final List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static DocumentSnapshot profile() {
        return result(FirebaseProvider.getFirestore().collection("businessmen").document(UID).get());
    }

    private static DocumentSnapshot location(String id) {
        return result(FirebaseProvider.getFirestore().collection("businessmen").document(UID)
                .collection("businessManLocations").document(id).get());
    }

    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
