// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a platform Service to which a message is handed as a RemoteMessage
// (the launcher's `push` does so, as the push server would). onNewToken is also called f, its R8 name, which the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }


    public void f(String token) {
    }
}
