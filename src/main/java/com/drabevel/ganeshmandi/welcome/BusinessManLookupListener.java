/*
 * Completion handler for the fallback businessmen lookup started by BusinessManCheckListener. A
 * successful task yielding a BusinessMan continues through WelcomeFragment.checkUserSetup. A
 * successful task yielding none hides the progress bar and, only while the welcome screen is
 * current, navigates to the business intro screen with the profile's full name. A failed task
 * calls e on FirebaseAuth, calls setLoadingState(true), shows the unable_to_reach_servers snackbar
 * anchored to the get-started button and logs the error message.
 */
package com.drabevel.ganeshmandi.welcome;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.w0_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.truecaller.android.sdk.TrueProfile;

import java.util.HashMap;

public final class BusinessManLookupListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final BusinessManCheckListener checkListener;

    public BusinessManLookupListener(BusinessManCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> checkUserTask) {
        if (checkUserTask.r()) {
            BusinessMan businessMan = checkUserTask.n().f(BusinessMan.class);
            if (businessMan != null) {
                WelcomeFragment.checkUserSetup(checkListener.fragment, checkListener.fragment.getContext(), businessMan);
            } else {
                checkListener.fragment.progressBar.setVisibility(View.GONE);
                WelcomeFragment fragment = checkListener.fragment;
                TrueProfile profile = checkListener.profile;
                // Navigation is tried only when navController, its f result and that result's F
                // all line up with the welcome fragment id; otherwise the listener ends with only
                // the progress bar hidden.
                if (fragment.navController != null && fragment.navController.f() != null
                        && fragment.navController.f().F
                        == R.id.welcomeFragment) {
                    // With no profile the name is null; with first name John and last name Doe it
                    // becomes "John Doe", and a null last name gives "John null".
                    String name = profile != null ? profile.firstName
                            + " " + profile.lastName : null;
                    HashMap<String, Object> arguments = new HashMap<>();
                    arguments.put("name", name);
                    Bundle bundle = new Bundle();
                    // The map was just filled, so this check always passes and the name, even when
                    // null, goes into the bundle.
                    if (arguments.containsKey("name")) {
                        bundle.putString("name", (String) arguments.get("name"));
                    }
                    fragment.navController.k(R.id.action_welcomeFragment_to_businessIntroFragment,
                            bundle, null);
                }
            }
        } else {
            FirebaseAuth.getInstance().e();
            checkListener.fragment.setLoadingState(true);
            View view = checkListener.fragment.requireView();
            // The -1 matches Snackbar.LENGTH_SHORT, passed in the same position by the other
            // handlers.
            Snackbar snackbar = w0_2.h(checkListener.fragment.context,
                    R.string.unable_to_reach_servers,
                    view,
                    -1);
            snackbar.i(checkListener.fragment.getStartedButton);
            snackbar.o();
            Log.d("WelcomeFragment", "onComplete:1 "
                    + checkUserTask.m().getMessage());

        }
    }
}
