package com.drabevel.ganeshmandi.welcome;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.w0_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.truecaller.android.sdk.TrueProfile;

public final class TokenAuthListener implements g7.f_2<String> {
    public final WelcomeFragment fragment;
    public final TrueProfile profile;

    public TokenAuthListener(WelcomeFragment fragment, TrueProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onComplete(g7.l_2<String> task) {
        if (!task.r()) {
            Exception exception = task.m();
            if (exception instanceof wa.h_2) {
                wa.h_2 authException = (wa.h_2) exception;
            }
            View view =
                    fragment.requireView();
            Snackbar snackbar = w0_2.h(fragment.context,
                    R.string.unable_to_reach_servers, view, -1);
            snackbar.i(fragment.getStartedButton);
            snackbar.o();
            Log.d("WelcomeFragment", "onComplete:2 "
                    + task.m().getMessage());
            fragment.setLoadingState(true);
        } else {
            String authToken = task.n();
            FirebaseAuth auth = FirebaseProvider.getAuth();
            z5.r_2.f(authToken);
            q6.ig_2 authApi = auth.e;
            j9.f_2 app = auth.a;
            String authId = auth.i;
            y9.l0_2 signInCallback = new y9.l0_2(auth);
            // Sign in to Firebase with the custom token.
            q6.gg_2 signInRequest = new q6.nf_2(authToken, authId);
            signInRequest.f(app);
            signInRequest.d(signInCallback);
            g7.l_2 signInTask = authApi.a(signInRequest);
            g7.h_2 onSignedIn = new g7.h_2() {
                @Override
                public final void c(Object result) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.currentUser = FirebaseProvider.getAuth().f;
                    fragment.checkBusinessmanProfile(profile);
                }
            };
            g7.f0_2 signInResult = (g7.f0_2) signInTask;
            signInResult.h(g7.n_2.a, onSignedIn);
            signInResult.e(new g7.g_2() {
                @Override
                public final void a(Exception e) {
                    View view = fragment.requireView();
                    Snackbar snackbar = w0_2.h(fragment.context,
                            R.string.unable_to_reach_servers,
                            view, -1);
                    snackbar.i(fragment.getStartedButton);
                    snackbar.o();
                    Log.d("WelcomeFragment", "onFailure: "
                            + e.getMessage());
                    fragment.setLoadingState(true);
                }
            });

        }
    }
}
