/*
 * When the token task passes r, writes its string result as inAppToken, with FieldValue.a as
 * lastUpdateTimestamp, into the businessmen document whose id is P0 of the current auth user;
 * otherwise does nothing.
 */
package com.drabevel.ganeshmandi.welcome;

import com.drabevel.ganeshmandi.util.FirebaseProvider;

public final class NearestTokenSaveListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<String> fcmTokenTask) {
        if (fcmTokenTask.r()) {
            String fcmToken = fcmTokenTask.n();
            // The write's own task gets no listener, so its outcome is not observed here.
            FirebaseProvider.getFirestore().a("businessmen").z(FirebaseProvider.getAuth().f.P0())
                    .l("inAppToken", fcmToken,
                            "lastUpdateTimestamp", com.google.firebase.firestore.FieldValue.a);
        }
    }
}
