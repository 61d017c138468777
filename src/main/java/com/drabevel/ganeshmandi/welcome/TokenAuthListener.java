/*
 * Completion handler for a task that yields a sign-in token string. On failure it shows the
 * unable_to_reach_servers snackbar anchored to the get-started button, logs the message and calls
 * setLoadingState(true). On success it builds a SignInWithCustomTokenRequest from the token and
 * auth's i value, attaches the app and a SignInResultCallback for auth, and passes it to a on
 * auth.e. When that sign-in succeeds it hides the progress bar, stores auth's current user on the
 * fragment and calls checkBusinessmanProfile with the profile; when it fails it repeats the
 * snackbar, log and loading-state steps.
 */
package com.drabevel.ganeshmandi.welcome;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.w0_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.truecaller.android.sdk.TrueProfile;

public final class TokenAuthListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    public final WelcomeFragment fragment;
    public final TrueProfile profile;

    public TokenAuthListener(WelcomeFragment fragment, TrueProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<String> task) {
        if (!task.r()) {
            Exception exception = task.m();
            if (exception instanceof com.google.firebase.FirebaseException) {
                com.google.firebase.FirebaseException authException = (com.google.firebase.FirebaseException) exception;
            }
            View view =
                    fragment.requireView();
            Snackbar snackbar = w0_2.h(fragment.context,
                    R.string.unable_to_reach_servers, view, Snackbar.LENGTH_SHORT);
            snackbar.i(fragment.getStartedButton);
            snackbar.o();
            Log.d("WelcomeFragment", "onComplete:2 "
                    + task.m().getMessage());
            // Runs after the snackbar and log, so the failure message is shown before the loading
            // state changes.
            fragment.setLoadingState(true);
        } else {
            String authToken = task.n();
            FirebaseAuth auth = FirebaseProvider.getAuth();
            com.google.android.gms.common.internal.Preconditions.f(authToken);
            com.google.firebase.auth.internal.AuthApiClient authApi = auth.e;
            com.google.firebase.FirebaseApp app = auth.a;
            String authId = auth.i;
            com.google.firebase.auth.internal.SignInResultCallback signInCallback = new com.google.firebase.auth.internal.SignInResultCallback(auth);
            // Sign in to Firebase with the custom token.
            com.google.firebase.auth.internal.AuthApiRequest signInRequest = new com.google.firebase.auth.internal.SignInWithCustomTokenRequest(authToken, authId);
            signInRequest.f(app);
            signInRequest.d(signInCallback);
            com.google.android.gms.tasks.Task signInTask = authApi.a(signInRequest);
            com.google.android.gms.tasks.OnSuccessListener onSignedIn = new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public final void c(Object result) {
                    fragment.progressBar.setVisibility(View.GONE);
                    // BusinessManCheckListener's fallback query reads fragment.currentUser, so it
                    // is set here before checkBusinessmanProfile runs.
                    fragment.currentUser = FirebaseProvider.getAuth().f;
                    fragment.checkBusinessmanProfile(profile);
                }
            };
            com.google.android.gms.tasks.Task signInResult = (com.google.android.gms.tasks.Task) signInTask;
            // The success listener is added with TaskExecutors.a, while the failure listener below
            // is added without an executor argument.
            signInResult.h(com.google.android.gms.tasks.TaskExecutors.a, onSignedIn);
            signInResult.e(new com.google.android.gms.tasks.OnFailureListener() {
                @Override
                public final void a(Exception e) {
                    View view = fragment.requireView();
                    Snackbar snackbar = w0_2.h(fragment.context,
                            R.string.unable_to_reach_servers,
                            view, Snackbar.LENGTH_SHORT);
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
