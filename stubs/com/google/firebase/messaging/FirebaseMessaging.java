// Stand-in for Firebase Cloud Messaging's FirebaseMessaging; also called by its R8 names c() for getInstance and f() for getToken.
// The token is made once per install (per process here, or after FirebaseApp.reset) and stays the same; a new one is
// handed to the app's messaging service (onNewToken), as the real library does.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                token = "fcm-" + UUID.randomUUID();
                FirebaseMessagingService.newToken(FirebaseApp.getInstance().getApplicationContext(), token);
            }
            return Tasks.forResult(token);
        }
    }

    public Task<String> f() {
        return getToken();
    }

    /** Forgets the token (FirebaseApp.reset): the next install gets a new one. */
    public static void clearToken() {
        synchronized (FirebaseMessaging.class) {
            token = null;
        }
    }
}
