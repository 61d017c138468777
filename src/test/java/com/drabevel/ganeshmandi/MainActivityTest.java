package com.drabevel.ganeshmandi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The app starts on the landing screen, which sends a signed-out user on to the welcome screen;
    // the bottom navigation holds the four tabs.
    @Test
    public void startsOnTheLandingScreenWithTheBottomNavigation() {
        FirebaseApp.reset();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.landingFragment, activity.navController.getStartDestination());
        assertEquals(R.id.welcomeFragment, activity.navController.getCurrentDestination().id);
        final BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        assertEquals(View.VISIBLE, bottomNav.getVisibility());
        assertEquals(4, bottomNav.getMenu().size());
        assertEquals(R.id.postFragment, bottomNav.getMenu().getItem(0).getItemId());
        assertEquals(R.id.marketsLiveFragment, bottomNav.getMenu().getItem(1).getItemId());
        assertEquals(R.id.buisenessCardFragment, bottomNav.getMenu().getItem(2).getItemId());
        assertEquals(R.id.myActivitiesFragment, bottomNav.getMenu().getItem(3).getItemId());
    }
}
