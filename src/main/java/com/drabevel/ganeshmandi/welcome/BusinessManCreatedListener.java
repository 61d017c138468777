package com.drabevel.ganeshmandi.welcome;

import android.view.View;

import com.drabevel.ganeshmandi.util.SharedPrefsUtils;
import com.google.firebase.messaging.FirebaseMessaging;

// The businessmen document got its trade location: keep the location and the ten nearest postal codes on the device,
// then on to the market, saving the push token in the profile.
public final class BusinessManCreatedListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final BusinessManSetupListener setupListener;

    public BusinessManCreatedListener(BusinessManSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public final void c(Object result) {
        WelcomeFragment fragment = setupListener.fragment;
        SharedPrefsUtils.putPrefObject(fragment.context, "mandiPreference", "businessManLocation", setupListener.location);
        SharedPrefsUtils.putPrefObject(fragment.context, "mandiPreference", "neareast10Locs",
                WelcomeFragment.firstTenKeys(fragment, setupListener.location.getNearestLocs()));
        fragment.progressBar.setVisibility(View.GONE);
        fragment.updateFcmToken();
        FirebaseMessaging.c().f().c(new TokenSaveListener());
    }
}
