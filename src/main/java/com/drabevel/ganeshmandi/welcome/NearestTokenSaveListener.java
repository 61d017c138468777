package com.drabevel.ganeshmandi.welcome;

import com.drabevel.ganeshmandi.util.FirebaseProvider;

public final class NearestTokenSaveListener implements g7.f_2<String> {
    @Override
    public final void onComplete(g7.l_2<String> fcmTokenTask) {
        if (fcmTokenTask.r()) {
            String fcmToken = fcmTokenTask.n();
            FirebaseProvider.getFirestore().a("businessmen").z(FirebaseProvider.getAuth().f.P0())
                    .l("inAppToken", fcmToken,
                            "lastUpdateTimestamp", ma.k_2.a);
        }
    }
}
