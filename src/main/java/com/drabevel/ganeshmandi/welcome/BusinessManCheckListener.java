/*
 * Completion handler for a user document read started from WelcomeFragment. When the task passes r
 * and its result passes a and yields a non-null BusinessMan from f, setup continues in
 * WelcomeFragment.checkUserSetup; otherwise a second lookup on the businessmen collection runs and
 * BusinessManLookupListener, holding this listener for its fragment and profile, handles its
 * result.
 */
package com.drabevel.ganeshmandi.welcome;

import androidx.appcompat.widget.z_2;

import com.drabevel.ganeshmandi.model.BusinessMan;
import com.truecaller.android.sdk.TrueProfile;

public final class BusinessManCheckListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final WelcomeFragment fragment;
    public final TrueProfile profile;

    public BusinessManCheckListener(WelcomeFragment fragment, TrueProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> docTask) {
        // f is called twice, once for the null test and again to get the value used below.
        if (docTask.r() && docTask.n().a() && docTask.n()
                .f(BusinessMan.class) != null) {
            BusinessMan man = docTask.n().f(BusinessMan.class);
            WelcomeFragment.checkUserSetup(fragment, fragment.getContext(), man);
        } else {
            com.google.firebase.firestore.CollectionReference businessmen = fragment.firestore.a("businessmen");
            // The fallback query is built from the fragment's currentUser, the businessmen
            // collection and 1.
            z_2.d(fragment.currentUser, businessmen, 1).c(new BusinessManLookupListener(this));
        }
    }
}
