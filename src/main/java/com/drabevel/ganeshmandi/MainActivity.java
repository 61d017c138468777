/*
 * Hosts the app's navigation. On creation it installs a splash screen, starts Firebase, configures
 * the shared Album settings once, and then wires the bottom navigation bar to the
 * NavHostFragment's controller in both directions. Item taps go through NavItemSelectedListener to
 * the controller, and destination changes come back through NavDestinationListener to update the
 * bar. The public navController field is filled in onCreate and read again by onBackPressed, so
 * back handling depends on onCreate having found the nav host.
 */
package com.drabevel.ganeshmandi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import album.Album;
import album.AlbumConfig;

import checks.NullChecks;

import components.AppComponent;

import com.google.firebase.FirebaseApp;

import java.lang.ref.WeakReference;
import java.util.Locale;

import com.google.android.material.navigation.NavigationBarView;

import media.MediaLoader;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import navigationui.NavDestinationListener;
import navigationui.NavItemSelectedListener;

import splashscreen.SplashScreenImpl;
import splashscreen.SplashScreenImpl31;

public class MainActivity extends AppCompatActivity {

    public NavHostController navController;

    @Override
    public void onBackPressed() {
        // The four bottom-bar destinations are treated as top level. Back from the post screen
        // finishes the activity, and back from any of the other three navigates to the post screen
        // instead of popping the stack. Everywhere else the default back handling applies.
        if (navController.getCurrentDestination() != null && (navController.getCurrentDestination().id == R.id.postFragment || navController.getCurrentDestination().id == R.id.marketsLiveFragment
                || navController.getCurrentDestination().id == R.id.buisenessCardFragment || navController.getCurrentDestination().id == R.id.myActivitiesFragment)) {
            if (navController.getCurrentDestination().id == R.id.postFragment) {
                finish();
            } else {
                navController.navigate(R.id.postFragment, null, null);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenImpl31(MainActivity.this) : new SplashScreenImpl(MainActivity.this)).install();
        setContentView(R.layout.activity_main);

        // Firebase is initialized before the app component is looked up from it, because the
        // lookup goes through the FirebaseApp instance.
        FirebaseApp.initializeApp(MainActivity.this);
        FirebaseApp.getInstance().get(AppComponent.class).initialize();

        getApplicationContext();

        final AlbumConfig.Builder albumBuilder = new AlbumConfig.Builder();
        albumBuilder.albumLoader = new MediaLoader(16);
        albumBuilder.locale = Locale.getDefault();

        final AlbumConfig albumConfig = new AlbumConfig(albumBuilder);

        // Album.config is static, so it outlives this activity instance. A second onCreate, for
        // example after the activity is recreated, keeps the first configuration and only logs a
        // warning.
        if (Album.config == null) {
            Album.config = albumConfig;
        } else {
            Log.w("Album", new IllegalStateException("Illegal operation, only allowed to configure once."));
        }

        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // Without the nav host the method stops here, leaving navController null and the bottom
        // bar unwired.
        if (navHostFragment == null) {
            return;
        }

        NavHostController tmpNavController = navHostFragment.navHostController;
        if (tmpNavController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()".toString());
        }

        this.navController = tmpNavController;
        final NavigationBarView navigationBar = (BottomNavigationView) findViewById(R.id.bottom_nav);
        final NavController navController = MainActivity.this.navController;

        NullChecks.checkNotNull(navigationBar, "navigationBarView");
        NullChecks.checkNotNull(navController, "navController");

        final NavItemSelectedListener callback = new NavItemSelectedListener(navController);
        navigationBar.setOnItemSelectedListener(callback);

        // The destination listener holds the bar through a WeakReference, so registering it on the
        // controller does not by itself keep the view reachable.
        final WeakReference weakReference = new WeakReference(navigationBar);

        final NavDestinationListener navListener = new NavDestinationListener(weakReference, navController);
        navController.onDestinationChangedListeners.add(navListener);

        // The listener is added after navigation may already have reached a destination. It is
        // therefore called once by hand with the top of the back stack, to sync the bar's
        // selection; an empty back stack skips this.
        if (!navController.backQueue.isEmpty()) {
            navListener.onDestinationChanged(navController, navController.backQueue.last().destination);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 108 is inspected here. Any result other than RESULT_OK for it is
        // logged, and other request codes get only the superclass handling.
        if (requestCode == 108 && resultCode != RESULT_OK) {
            Log.d("MainActivity", "onActivityResult: Update flow failed! Result code: " + resultCode);
        }
    }
}
