package com.drabevel.ganeshmandi.welcome;

import androidx.appcompat.widget.z_2;

import com.drabevel.ganeshmandi.model.BusinessMan;
import com.truecaller.android.sdk.TrueProfile;

public final class BusinessManCheckListener implements g7.f_2<ma.g_2> {
    public final WelcomeFragment fragment;
    public final TrueProfile profile;

    public BusinessManCheckListener(WelcomeFragment fragment, TrueProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onComplete(g7.l_2<ma.g_2> docTask) {
        if (docTask.r() && docTask.n().a() && docTask.n()
                .f(BusinessMan.class) != null) {
            BusinessMan man = docTask.n().f(BusinessMan.class);
            WelcomeFragment.checkUserSetup(fragment, fragment.getContext(), man);
        } else {
            ma.b_2 businessmen = fragment.firestore.a("businessmen");
            z_2.d(fragment.currentUser, businessmen, 1).c(new BusinessManLookupListener(this));
        }
    }
}
