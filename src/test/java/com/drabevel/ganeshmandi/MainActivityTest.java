package com.drabevel.ganeshmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drabevel.ganeshmandi.model.BusinessMan;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    // The app starts on the landing screen, which sends a signed-out user on to the welcome screen;
    // the bottom navigation stays hidden until signed in.
    @Test
    public void startsOnTheLandingScreenWithTheBottomNavigationHidden() {
        // Signing out first also resets Firebase, so no user or data from an earlier test reaches
        // this start.
        signIn(null);
        startApp();

        assertEquals(R.id.landingFragment, activity.navController.getStartDestination());
        assertEquals(R.id.welcomeFragment, destination());
        final BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        assertEquals(View.GONE, bottomNav.getVisibility());
    }

    // Back on a tab other than the market returns to the market; back on the market closes the app.
    @Test
    public void backOnATabReturnsToTheMarketAndBackOnTheMarketFinishes() {
        signIn("+919800000001");
        // The profile must exist before the app starts. With it, landing sends the user to the
        // market instead of the business intro.
        result(firestore().collection("businessmen").document("+919800000001").set(new BusinessMan()));
        startApp();
        tapTab(R.id.myActivitiesFragment);
        assertEquals(R.id.myActivitiesFragment, destination());

        activity.onBackPressed();
        // Back navigation is posted to the main looper, so the destination is read only after
        // idling.
        idle();
        assertEquals(R.id.postFragment, destination());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
