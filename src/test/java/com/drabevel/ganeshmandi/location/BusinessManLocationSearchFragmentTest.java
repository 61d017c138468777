/*
 * Signs in a trader, stores that trader's profile in the businessmen collection and starts the
 * app, then goes from the market's toolbar to the trade location screen before every test. Each
 * test searches an address through the search helper, saves it and reads Firestore back through
 * profile() and location(). It checks the profile's homeLocationPostalCd and currentLocDocId, and
 * the currentTradeLoc flag of the documents in the profile's businessManLocations subcollection.
 */
package com.drabevel.ganeshmandi.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.TestSupport;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

// My trade location, opened from the market's toolbar by a signed-in trader with a profile.
@RunWith(RobolectricTestRunner.class)
public class BusinessManLocationSearchFragmentTest extends TestSupport {

    private static final String UID = "+919822222222";

    @Before
    public void setUp() {
        signIn(UID);
        // Cleared so that a message left over from an earlier test cannot satisfy the snackbar
        // assertion.
        Snackbar.latestText = null;
        final Map<String, Object> profile = new HashMap<>();
        profile.put("businessManId", UID);
        profile.put("name", "Suresh Jadhav");
        profile.put("phone", UID);
        // the market shows the posts of the nearby trade locations, with the trade location as its subtitle
        profile.put("demandSupplyPostDisplayPreference", 32);
        // The profile is written before startApp, so it already exists when the app first opens
        // the market.
        firestore().collection("businessmen").document(UID).set(profile);
        startApp();
        // These two checks make sure each test starts on the trade location screen, reached from
        // the market.
        assertEquals(R.id.postFragment, destination());
        tap(R.id.toolbar_local_market);
        assertEquals(R.id.businessManLocationSearch, destination());
    }

    @Test
    public void searchingAnAddressSavesItAsTheCurrentLocationAndTheMarketShowsIt() {
        search("Shivajinagar");
        assertEquals("Shivajinagar, Pune, Pune, Maharashtra - 411005",
                text(R.id.materialTextView_search_trade_location));
        tap(R.id.materialButton_save_trade_location);

        // The snackbar joins the label string, ": " and the full searched address.
        assertEquals(activity.getString(R.string.new_trade_location_label) + ": Shivajinagar, Pune, Pune, Maharashtra - 411005",
                String.valueOf(Snackbar.latestText));
        final DocumentSnapshot profile = profile();
        // Saving writes the pincode into the profile and creates a location document, which the
        // profile points to through currentLocDocId.
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        final DocumentSnapshot saved = location((String) profile.get("currentLocDocId"));
        assertEquals("411005", saved.get("pincode"));
        assertEquals(Boolean.TRUE, saved.get("currentTradeLoc"));
        assertEquals("Shivajinagar, Pune, Pune, Maharashtra - 411005", texts(R.id.textView_saved_location).get(0));

        activity.onBackPressed();
        idle();
        assertEquals(R.id.postFragment, destination());
        // The subtitle is shorter than the saved address: "Shivajinagar, Pune, Pune, Maharashtra -
        // 411005" shows as "Pune, Pune - 411005".
        assertEquals("Pune, Pune - 411005", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar_local_market)).getSubtitle()));
    }

    @Test
    public void choosingASavedLocationMakesItCurrent() {
        search("Shivajinagar");
        tap(R.id.materialButton_save_trade_location);
        // Read right after the first save, because the second save repoints currentLocDocId to
        // Market Yard.
        final String shivajinagar = (String) profile().get("currentLocDocId");
        search("Market Yard");
        tap(R.id.materialButton_save_trade_location);
        // The profile now carries Market Yard's 411037 instead of 411005.
        assertEquals("411037", profile().get("homeLocationPostalCd"));
        // the newest first: Market Yard, then Shivajinagar
        assertEquals(2, texts(R.id.textView_saved_location).size());

        // Since the newest comes first, row 1 is Shivajinagar.
        tap(shown(R.id.layout_saved_location).get(1));
        final Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        final DocumentSnapshot profile = profile();
        assertEquals(shivajinagar, profile.get("currentLocDocId"));
        assertEquals("411005", profile.get("homeLocationPostalCd"));
        assertEquals(Boolean.TRUE, location(shivajinagar).get("currentTradeLoc"));
        // The other location is found by its pincode 411037, and its flag must now be false.
        final QuerySnapshot others = result(firestore().collection("businessmen").document(UID)
                .collection("businessManLocations").whereEqualTo("pincode", "411037").get());
        assertEquals(Boolean.FALSE, others.getDocuments().get(0).get("currentTradeLoc"));
    }

    // Types the text in the search field and presses the keyboard's search key.
    private void search(String text) {
        final SearchView searchView = activity.findViewById(R.id.searchView_businessman_location);
        searchView.setText(text);
        // Simulates the search key; idle() follows so the result text is in place before the
        // caller reads it.
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static DocumentSnapshot profile() {
        return result(firestore().collection("businessmen").document(UID).get());
    }

    /**
     * The id is a document id taken from the profile's currentLocDocId.
     */
    private static DocumentSnapshot location(String id) {
        return result(firestore().collection("businessmen").document(UID)
                .collection("businessManLocations").document(id).get());
    }
}
